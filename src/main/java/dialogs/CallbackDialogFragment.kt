/*
 * Shows a non-cancelable, full-width alert dialog with a transparent window background around the
 * callback layout. The stop button runs onCancel and then dismisses, the close button only
 * dismisses, and every dismissal ends in onDismissed. Callers assign both lambdas as plain fields
 * before showing the fragment.
 */
package dialogs

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import databinding.DialogCallbackBinding

class CallbackDialogFragment : DialogFragment() {
    var onCancel: (() -> Any?)? = null
    var onDismissed: (() -> Any?)? = null

    lateinit var binding: DialogCallbackBinding

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        binding = DialogCallbackBinding.inflate(layoutInflater)

        val dialog = AlertDialog.Builder(requireActivity()).apply {
            setView(binding.root)
            setCancelable(false)
        }.create()

        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)

        dialog.setCanceledOnTouchOutside(false)
        dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        binding.apply {
            tvStop.setOnClickListener {
                // On the stop path onCancel runs first and dismiss then reaches onDismiss, so a
                // caller that sets both sees onCancel before onDismissed.
                onCancel?.invoke()
                dialog.dismiss()
            }
            tvClose.setOnClickListener { dialog.dismiss() }
        }

        return dialog
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

        onDismissed?.invoke()
    }

    companion object {
        const val ID_NONE = 0
    }
}
