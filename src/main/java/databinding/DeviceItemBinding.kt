package databinding

import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

// Row of the connected devices list (layout item_device); the last argument is unused.
class DeviceItemBinding(
    private val rootView: ConstraintLayout,
    val txtAddress: TextView,
    val txtName: TextView,
    @Suppress("UNUSED_PARAMETER") unused: Int,
) : ViewBinding {
    override fun getRoot() = rootView
}
