/*
 * Serves the password screen in two roles chosen by mode. Mode 0 receives a generated password
 * string and shows it, or reports failure. Any other mode treats the argument as the clicked View
 * and copies the shown password to the clipboard. Copying reads tvPassword, so it only has
 * something to copy after mode 0 has shown a password.
 */
package app.passwordgen

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import utils.CoroutineUtils
import com.example.wifi6.R
import com.example.wifi6.ui.wifi_password_generate.WifiPasswordGenerateActivity

class PasswordCopyHandler(
    private val activity: WifiPasswordGenerateActivity,
    private val mode: Int
) :
    (Any?) -> Unit {
    override fun invoke(view: Any?) {
        when (mode) {
            0 -> {
                val result = view as String
                // An empty string is the result the generator posts when no character class is
                // checked.
                if (result.isNotEmpty()) {
                    with(activity) {
                        binding.tvPassword.text = result
                        binding.btnCoppy.visibility = View.VISIBLE
                    }
                } else {
                    CoroutineUtils.showToast(activity, activity.getString(R.string.failed_to_generate))
                    // INVISIBLE hides the copy button but keeps its layout space.
                    activity.binding.btnCoppy.visibility = View.INVISIBLE
                }
            }

            else -> {
                val it = view as View
                with(activity) {
                    val password = binding.tvPassword.text.toString()
                    // Copying is skipped while nothing has been generated yet.
                    if (password.isNotEmpty()) {
                        val clipboard =
                            getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                        val clip = ClipData.newPlainText("label", password)
                        clipboard.setPrimaryClip(clip)
                        CoroutineUtils.showToast(this, getString(R.string.copied))
                    }
                }
            }

        }
    }

}
