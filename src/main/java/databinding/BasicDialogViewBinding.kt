/*
 * Holds the message dialog's root, OK button and message text; it has no inflate, so whoever finds
 * those views passes them in.
 */
package databinding

import android.widget.FrameLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding

// Message dialog (layout basic_dialog_view).
class BasicDialogViewBinding(private val rootView: FrameLayout, val btOk: TextView, val tvMessage: TextView) :
    ViewBinding {
    override fun getRoot() = rootView
}
