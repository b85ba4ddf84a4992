/*
 * A shared DiffUtil callback whose integer type picks the model it compares: 0 for categories, 1
 * for connected devices, 2 for Wi-Fi entries and any other value for language items. Item identity
 * compares one key field per model, while content equality uses == on the whole model. An item
 * whose key is unchanged but whose content compares unequal is therefore treated as the same item
 * with changed contents.
 */
package adapters

import androidx.recyclerview.widget.DiffUtil
import com.example.wifi6.data.model.CategoryModel
import com.example.wifi6.data.model.ConnectedDeviceModel
import com.example.wifi6.data.model.WifiModel
import app.language.LanguageItem

/**
 * The type must match the list's element type, or the casts throw ClassCastException on the first
 * comparison.
 */
class ItemDiffCallback<T : Any>(val type: Int) : DiffUtil.ItemCallback<T>() {
	override fun areItemsTheSame(oldItem: T, newItem: T) =
		when(type) {
			0 -> (oldItem as CategoryModel).category == (newItem as CategoryModel).category
			1 -> (oldItem as ConnectedDeviceModel).nameDevice == (newItem as ConnectedDeviceModel).nameDevice
			2 -> (oldItem as WifiModel).id == (newItem as WifiModel).id
			else -> (oldItem as LanguageItem).name == (newItem as LanguageItem).name
		}

	override fun areContentsTheSame(oldItem: T, newItem: T) =
		when(type) {
			0 -> (oldItem as CategoryModel) == (newItem as CategoryModel)
			1 -> (oldItem as ConnectedDeviceModel) == (newItem as ConnectedDeviceModel)
			2 -> (oldItem as WifiModel) == (newItem as WifiModel)
			else -> (oldItem as LanguageItem) == (newItem as LanguageItem)
		}
}
