package dialogs

import android.content.DialogInterface
import android.view.KeyEvent

class DialogKeyListener(
    val owner: RatingDialogFragment
) : DialogInterface.OnKeyListener {
    /**
     * Only the back key is consumed; every other key returns false so default handling still runs.
     */
    override fun onKey(dialogInterface: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
        var result = false
        // The back key closes the dialog and consumes the event
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            owner.dialog?.dismiss()
            result = true
        }
        return result
    }
}
