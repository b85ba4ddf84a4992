package databinding

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

// Tile of the home tools grid (layout item_category); the whole tile is the click target.
class CategoryItemBinding(
    private val rootView: ConstraintLayout,
    val container: ConstraintLayout,
    val icon: AppCompatImageView,
    val title: AppCompatTextView,
) : ViewBinding {
    override fun getRoot() = rootView
}
