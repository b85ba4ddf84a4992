package app.language

import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemNativeLanguageBinding

// One language row; binds read the adapter's click-hint state through getAdapter().
class LanguageViewHolder(private val adapter: LanguageAdapter, private val binding: ItemNativeLanguageBinding) :
    RecyclerView.ViewHolder(binding.root) {
    fun getBinding() = binding
    fun getAdapter() = adapter
}
