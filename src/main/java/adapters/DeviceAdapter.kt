/*
 * Lists connected devices, and each row shows the device address and, when one is known, its name.
 * The caller supplies the diff callback, such as ItemDiffCallback type 1, which matches devices by
 * name. Rows are created by inflating a layout and checking three child views in order, failing on
 * the first one that is missing. Binding a row toggles the visibility of the name view.
 */
package adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.example.wifi6.data.model.ConnectedDeviceModel
import databinding.DeviceItemBinding
import extensions.hide
import extensions.show
import androidx.viewbinding.ViewBindings

class DeviceAdapter(diff: DiffUtil.ItemCallback<ConnectedDeviceModel>) : ListAdapter<ConnectedDeviceModel, DeviceViewHolder>(diff) {
    override fun onBindViewHolder(holder: DeviceViewHolder, position: Int) {
        val model = getItem(position)
		with(model) {
			with(holder.binding) {
				// An empty name hides the name view, and because holders are recycled, the else
				// branch must show it again for rows that do have a name.
				if (nameDevice.isEmpty()) txtName.hide() else {
					txtName.show()
					txtName.text = model.nameDevice
				}
				// The address is shown and set on every bind, whether or not a name is present.
				txtAddress.show()
				txtAddress.text = model.addressDevice
			}
		}
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DeviceViewHolder {
		val view = LayoutInflater.from(parent.context).inflate(2131558556, parent, false)
		var missingId = 2131361951
		// The image child is only checked for presence, and the binding keeps only the address and
		// name views.
		if (ViewBindings.findChildViewById<AppCompatImageView>(view, 2131361951) != null) {
			missingId = 2131362999
			val txtAddress = ViewBindings.findChildViewById<TextView>(view, 2131362999)
			if (txtAddress != null) {
				missingId = 2131363016
				val txtName = ViewBindings.findChildViewById<TextView>(view, 2131363016)
				if (txtName != null) {
					val layout = view as ConstraintLayout
					return DeviceViewHolder(DeviceItemBinding(layout, txtAddress, txtName, 0))
				}
			}
		}
		throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
	}
}
