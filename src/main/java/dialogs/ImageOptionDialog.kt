/*
 * Same confirm and cancel flow as the image dialog, but bound to the image-option layout. OK
 * invokes onConfirm, which defaults to an empty lambda, then dismisses, while cancel only
 * dismisses.
 */
package dialogs

import android.view.LayoutInflater
import app.ui.BaseBindingDialogFragment
import databinding.DialogImageOptionBinding
import extensions.onClick

class ImageOptionDialog : BaseBindingDialogFragment<DialogImageOptionBinding>() {
    var onConfirm: () -> Unit = {}

    override fun inflateBinding(inflater: LayoutInflater) = DialogImageOptionBinding.inflate(layoutInflater)

    override fun setupViews() {
        binding.btCancel.onClick {
            dismiss()
        }
        binding.btOk.onClick {
            onConfirm()
            dismiss()
        }
    }
}
