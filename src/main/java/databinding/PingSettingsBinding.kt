/*
 * Holds the ping settings views: each input, ping number and ping delay, is paired with its own
 * error TextView.
 */
package databinding

import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

// Views of the ping settings screen (layout ping_settings).
class PingSettingsBinding(
    private val rootView: ConstraintLayout,
    val btnBack: AppCompatImageView,
    val actionButton: TextView,
    val etPingNumber: AppCompatEditText,
    val etPingDelay: AppCompatEditText,
    val tvPingNumberError: TextView,
    val tvPingDelayError: TextView,
) : ViewBinding {
    /**
     * Returns the ConstraintLayout passed first.
     */
    override fun getRoot() = rootView
}
