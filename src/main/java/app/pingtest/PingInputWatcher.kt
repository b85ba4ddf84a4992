/*
 * Keeps the clear-text icon in step with the URL field, showing it on each text change when the
 * field holds visible text and hiding it otherwise.
 */
package app.pingtest

import android.text.Editable
import android.text.TextWatcher
import com.example.wifi6.ui.ping_test.PingTestActivity
import extensions.hide
import extensions.show

class PingInputWatcher(val activity: PingTestActivity) : TextWatcher {
    override fun afterTextChanged(s: Editable?) {}

    override fun beforeTextChanged(
        s: CharSequence?,
        start: Int,
        count: Int,
        after: Int
    ) {}

    override fun onTextChanged(
        s: CharSequence?,
        start: Int,
        before: Int,
        count: Int
    ) {
        // Reads the field itself rather than s, and trims it, so whitespace-only input counts as
        // empty and hides the icon.
        if (activity.binding.etUrl.text.toString().trim().isNotEmpty()) {
            activity.binding.imgClearText.show()
        } else {
            activity.binding.imgClearText.hide()
        }
    }

}
