/*
 * Holds the password generator screen's views as passed in. These include four Switch options for
 * lowercase, uppercase, numbers and special characters, the decrease and increase icons with the
 * length text, and a nested AdContainerBinding.
 */
package databinding

import android.widget.FrameLayout
import android.widget.Switch
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

// Password generator screen (layout activity_wifi_password_generate).
class WifiPasswordGenerateBinding(
    private val rootView: ConstraintLayout,
    val ivBack: AppCompatImageView,
    val btnCoppy: AppCompatImageView,
    val tvGenerate: TextView,
    val ivDecrease: AppCompatImageView,
    val ivIncrease: AppCompatImageView,
    val frAds: FrameLayout,
    val layoutNative: AdContainerBinding,
    val cbLowercase: Switch,
    val cbNumbers: Switch,
    val cbSpecialChars: Switch,
    val cbUppercase: Switch,
    val tvPassword: TextView,
    val tvPasswordLength: TextView,
) : ViewBinding {
    /**
     * Returns the ConstraintLayout given first.
     */
    override fun getRoot() = rootView
}
