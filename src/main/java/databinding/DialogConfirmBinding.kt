/*
 * Holds the confirmation dialog's root and its two buttons, and inflates itself from
 * dialog_confirm with no parent.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.example.wifi6.R

// Views of the delete confirmation dialog (layout dialog_confirm).
class DialogConfirmBinding(private val rootView: View, val btCancel: TextView, val btOk: TextView) : ViewBinding {
    override fun getRoot() = rootView

    companion object {
        fun inflate(inflater: LayoutInflater): DialogConfirmBinding {
            val v = inflater.inflate(R.layout.dialog_confirm, null, false)
            // Cancel goes before OK, matching the constructor; a missing id makes requireViewById
            // throw IllegalArgumentException.
            return DialogConfirmBinding(v, v.requireViewById<TextView>(R.id.bt_cancel), v.requireViewById<TextView>(R.id.bt_ok))
        }
    }
}
