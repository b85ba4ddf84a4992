/*
 * Two-button dialog over an image layout: cancel dismisses, and OK runs onConfirm and then
 * dismisses. onConfirm defaults to a no-op, so it can be called without a null check.
 */
package dialogs

import android.view.LayoutInflater
import app.ui.BaseBindingDialogFragment
import databinding.DialogImageBinding
import extensions.onClick

class ImageDialog : BaseBindingDialogFragment<DialogImageBinding>() {
    var onConfirm: () -> Unit = {}

    override fun inflateBinding(inflater: LayoutInflater) = DialogImageBinding.inflate(layoutInflater)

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
