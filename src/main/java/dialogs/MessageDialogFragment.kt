/*
 * Shows a dialog with a message and an OK button. inflateBinding inflates the layout and checks
 * that six child views exist, then builds the binding from the root and two of them. setupViews
 * then writes message into tvMessage and passes the button's click to DispatchLambda kind 13.
 */
package dialogs

import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import app.ui.BaseBindingDialogFragment

import com.example.wifi6.R

import databinding.BasicDialogViewBinding

import extensions.ViewExtensions

import R.DispatchLambda
import androidx.viewbinding.ViewBindings

class MessageDialogFragment : BaseBindingDialogFragment<BasicDialogViewBinding>() {

    companion object {
        const val DEFAULT_FLAG: Int = 0
    }

    /**
     * Must be set before setupViews runs; a null message leaves the text empty.
     */
    var message: String? = null

    override fun inflateBinding(inflater: LayoutInflater): BasicDialogViewBinding {
        // inflater is unused since we inflate using the fragment's context
        val rootView = getLayoutInflater().inflate(R.layout.basic_dialog_view, null, false)
        // Bind each required child view, failing with the id of the first missing one
        var missingId = 2131362014
        val btOk = ViewBindings.findChildViewById<TextView>(rootView, 2131362014)
        if (btOk != null) {
            missingId = 2131362187
            val tvMessage = ViewBindings.findChildViewById<TextView>(rootView, 2131362187)
            if (tvMessage != null) {
                missingId = 2131362357
                // The remaining four views are only checked for presence, and none of them is
                // passed to the binding.
                if (ViewBindings.findChildViewById<LinearLayout>(rootView, 2131362357) != null) {
                    missingId = 2131362932
                    if (ViewBindings.findChildViewById<TextView>(rootView, 2131362932) != null) {
                        missingId = 2131362933
                        if (ViewBindings.findChildViewById<TextView>(rootView, 2131362933) != null) {
                            missingId = 2131362982
                            if (ViewBindings.findChildViewById<ImageView>(rootView, 2131362982) != null) {
                                // The layout root must be a FrameLayout, or this cast throws.
                                return BasicDialogViewBinding(rootView as FrameLayout, btOk, tvMessage)
                            }
                        }
                    }
                }
            }
        }
        // missingId holds the id of the lookup that just failed, because each id is assigned
        // before its check.
        val resourceName = rootView.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun setupViews() {
        getBinding().tvMessage.setText(message)

        val btnOk: TextView = getBinding().btOk

        ViewExtensions.setOnClick(btnOk, DispatchLambda(this, 13))
    }
}
