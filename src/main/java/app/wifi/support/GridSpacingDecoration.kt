/*
 * Spaces the items of a three-column RecyclerView grid so that the outer edges and the gaps
 * between columns all equal spacing.
 */
package app.wifi.support

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class GridSpacingDecoration(val spacing: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val position = parent.getChildAdapterPosition(view)
        val column = position % 3

        // Three columns: the spacing is shared between neighbouring items
        outRect.left = spacing - column * spacing / 3
        // With spacing 30, column 0 gets left 30 and right 10, column 1 gets 20 and 20, and column
        // 2 gets 10 and 30, so each gap adds up to 30.
        outRect.right = (column + 1) * spacing / 3

        if (position < 3) {
            outRect.top = spacing
        }
        outRect.bottom = spacing
    }
}
