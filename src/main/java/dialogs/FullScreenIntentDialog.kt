/*
 * Wires the dialog's two buttons to its callbacks; both paths end in dismiss, so onDismissed runs
 * after onConfirm on OK, and alone on Cancel or any other close.
 */
package dialogs

import android.content.DialogInterface
import android.view.LayoutInflater
import app.ui.BaseBindingDialogFragment
import databinding.DialogFullScreenIntentBinding

/** Explains the full-screen-intent permission: OK runs onConfirm (its settings page); every close runs onDismissed. */
class FullScreenIntentDialog : BaseBindingDialogFragment<DialogFullScreenIntentBinding>() {
    var onConfirm: (() -> Any?)? = null
    var onDismissed: (() -> Any?)? = null

    override fun inflateBinding(inflater: LayoutInflater) = DialogFullScreenIntentBinding.inflate(inflater)

    override fun setupViews() {
        binding.btOk.setOnClickListener {
            // A null onConfirm is skipped, yet the dialog still closes.
            onConfirm?.invoke()
            dismiss()
        }
        binding.btCancel.setOnClickListener { dismiss() }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismissed?.invoke()
    }
}
