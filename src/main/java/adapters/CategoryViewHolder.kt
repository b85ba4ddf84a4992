/*
 * Keeps a category row's view binding together with the adapter that built it.
 */
package adapters

import androidx.recyclerview.widget.RecyclerView
import databinding.CategoryItemBinding

class CategoryViewHolder(val adapter: CategoryAdapter, val binding: CategoryItemBinding) :
    RecyclerView.ViewHolder(binding.root)
