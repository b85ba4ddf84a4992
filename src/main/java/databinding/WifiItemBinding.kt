package databinding

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

// Row of a Wi-Fi list (signal strength and Wi-Fi list); variant tells which of the two built it.
class WifiItemBinding(
    private val rootView: ConstraintLayout,
    val container: ConstraintLayout,
    val indicator: View,
    val txtSsid: TextView,
    val txtState: TextView,
    val variant: Int,
) : ViewBinding {
    override fun getRoot() = rootView
}
