package spans

import android.text.SpannableStringBuilder
import android.text.Spanned

/** Builds styled text piecewise: each span covers the text appended since startIndex. */
class SpanLinemaker {
    var textBuilder: SpannableStringBuilder? = null
    var startIndex = 0

    fun setSpan(span: Any) {
        val text = textBuilder ?: return
        text.setSpan(span, startIndex, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
}
