/*
 * A click handler that can be used as a plain function and only casts its argument to the model
 * chosen by its type code, which gives adapters a default onItemClick.
 */
package adapters

import com.example.wifi6.data.model.CategoryModel
import com.example.wifi6.data.model.ConnectedDeviceModel
import com.example.wifi6.data.model.WifiModel

class ItemCheckAction<in T : Any>(private val type: Int) : (T) -> Unit {
	override fun invoke(p1: T) {
		// Type 0 expects a CategoryModel and type 1 a ConnectedDeviceModel. Any other code, such
		// as 4 for pingInstance, expects a WifiModel.
		when(type) {
			0 -> p1 as CategoryModel
			1 -> p1 as ConnectedDeviceModel
			else -> p1 as WifiModel
		}
	}

	companion object {
		val categoryInstance = ItemCheckAction<CategoryModel>(0)
		val wifiInstance = ItemCheckAction<WifiModel>(2)
		val pingInstance = ItemCheckAction<WifiModel>(4)
	}
}
