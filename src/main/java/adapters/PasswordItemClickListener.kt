/*
 * One click listener class shared by several lists, where the type code decides whose onItemClick
 * receives the tapped model: 0 goes to CategoryAdapter and 1 to WifiPasswordAdapter. The handler
 * is read when the click happens.
 */
package adapters

import android.view.View
import com.example.wifi6.data.model.CategoryModel
import com.example.wifi6.data.model.WifiModel
import app.language.LanguageAdapter
import app.language.LanguageItem

class PasswordItemClickListener<T : Any>(
	private val type: Int,
	private val adapter: T,
	private val item: T
) : View.OnClickListener {
	override fun onClick(v: View) {
		when(type) {
			0 -> (adapter as CategoryAdapter).onItemClick.invoke(item as CategoryModel)
			1 -> (adapter as WifiPasswordAdapter).onItemClick.invoke(item as WifiModel)
			// language entries arrive as (item, adapter)
			else -> {
				val language = adapter as LanguageItem
				val languageAdapter = item as LanguageAdapter
				// Tapping the language that is already chosen does nothing, so the handler fires
				// only when the selection changes.
				if (!language.isChoose) languageAdapter.onItemClick.invoke(language)
			}
		}
	}
}
