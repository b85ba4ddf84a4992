/*
 * Builds a three-part styled message for a confirm dialog and wires its buttons: cancel dismisses,
 * agree runs onConfirm then dismisses, and any dismissal runs onDismissed. The message is
 * assembled in one SpannableStringBuilder held by a SpanLinemaker, which appends each piece and
 * applies colour or bold spans as it goes.
 */
package dialogs

import android.content.DialogInterface
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import com.example.wifi6.R
import app.ui.BaseBindingDialogFragment
import com.facebook.appevents.AppResources
import databinding.DialogInfoBinding
import spans.SpanLinemaker

class InfoDialog : BaseBindingDialogFragment<DialogInfoBinding>() {
    var onConfirm: () -> Unit = {}
    var onDismissed: () -> Unit = {}

    override fun inflateBinding(inflater: LayoutInflater) = DialogInfoBinding.inflate(layoutInflater)

    override fun setupViews() {
        val text = context?.getString(R.string.warning_captcha_broken_cloudflare)
        val builder = SpanLinemaker()
        // A null context yields an empty first segment rather than a failure.
        builder.textBuilder = text?.let { SpannableStringBuilder(it) } ?: SpannableStringBuilder("")
        builder.setSpan(ForegroundColorSpan(AppResources.colorOf(R.color.TEST)))

        // bold part, read from the application context
        val appContext = AppResources.appContext ?: throw RuntimeException("Application context mustn't null")
        val boldText = " ${appContext.getString(R.string.you_can_continue_download)}"
        // startIndex is set to the current length before each append, so it marks where the new
        // segment begins; after a 40-character warning, for example, it becomes 40.
        builder.startIndex = builder.textBuilder!!.length
        builder.textBuilder?.append(boldText)
        builder.setSpan(StyleSpan(Typeface.BOLD))
        builder.setSpan(ForegroundColorSpan(AppResources.colorOf(R.color.TEST_CC)))

        // The leading space keeps this sentence apart from the bold one.
        val fullText = " ${context?.getString(R.string.click_the_button_after_successful_captcha_to_download) ?: ""}"
        builder.startIndex = builder.textBuilder!!.length
        builder.textBuilder?.append(fullText)
        builder.setSpan(ForegroundColorSpan(AppResources.colorOf(R.color.TEST)))
        binding.tvContent.text = builder.textBuilder

        binding.apply {
            tvCancel.setOnClickListener { dismiss() }
            tvAgree.setOnClickListener {
                onConfirm()
                dismiss()
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismissed()
    }

    companion object {
        const val ID_NONE = 0
    }
}
