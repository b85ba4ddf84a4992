/*
 * Two-button confirmation dialog: cancel just dismisses, while OK calls onConfirm, if one was
 * assigned, and then dismisses.
 */
package dialogs

import android.view.LayoutInflater
import app.ui.BaseBindingDialogFragment
import databinding.DialogConfirmBinding

class ConfirmDialog : BaseBindingDialogFragment<DialogConfirmBinding>() {
    /**
     * Null means OK only closes the dialog.
     */
    var onConfirm: (() -> Unit)? = null

    override fun inflateBinding(inflater: LayoutInflater) = DialogConfirmBinding.inflate(layoutInflater)

    override fun setupViews() {
        binding.btCancel.setOnClickListener { dismiss() }
        binding.btOk.setOnClickListener {
            onConfirm?.invoke()
            dismiss()
        }
    }

    companion object {
        const val ID_NONE = 0
    }
}
