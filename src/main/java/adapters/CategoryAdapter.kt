/*
 * Shows category entries as a list whose rows each have an icon and a localized title, and diffs
 * updates by category through ItemDiffCallback type 0. onCreateViewHolder inflates a row and
 * checks its required child views before building the binding. onBindViewHolder fills those views
 * and attaches a PasswordItemClickListener that routes row taps back to this adapter's
 * onItemClick. The listener reads onItemClick when the tap happens rather than when the row is
 * bound, so a handler assigned later still takes effect on rows already on screen.
 */
package adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.ListAdapter
import com.example.wifi6.data.model.CategoryModel
import com.example.wifi6.ui.home.HomeActivity
import android.widget.RelativeLayout
import databinding.CategoryItemBinding
import androidx.viewbinding.ViewBindings

class CategoryAdapter(home: HomeActivity) : ListAdapter<CategoryModel, CategoryViewHolder>(
	ItemDiffCallback<CategoryModel>(0)
) {
	/**
	 * The host activity is kept as a Context so that bound rows can resolve string resources
	 * through holder.adapter.
	 */
	val context = home as Context

	/**
	 * This default handler only casts the tapped model, so taps have no visible effect until a
	 * caller assigns its own handler.
	 */
	var onItemClick: (CategoryModel) -> Unit = ItemCheckAction.categoryInstance


    override fun onBindViewHolder(holder: CategoryViewHolder, position: Int) {
        val item = getItem(position)
		with(holder.binding) {
			icon.setImageResource(item.icon)
			// item.resName is a string resource id, resolved against the activity context rather
			// than the row view's context.
			title.setText(holder.adapter.context.getString(item.resName))
			container.setOnClickListener(PasswordItemClickListener(0, holder.adapter, item))
		}
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryViewHolder {
		val view = LayoutInflater.from(parent.context).inflate(2131558555, parent, false)
		val layout = view as ConstraintLayout
		// missingId holds the id of the view currently being looked up, so the exception below
		// names the first required child that was absent.
		var missingId = 2131362303
		val icon = ViewBindings.findChildViewById<AppCompatImageView>(view, 2131362303)
		if (icon != null) {
			missingId = 2131362761
			// This child is checked for presence but is not passed into the binding.
			if (ViewBindings.findChildViewById<RelativeLayout>(view, 2131362761) != null) {
				missingId = 2131363035
				val title = ViewBindings.findChildViewById<AppCompatTextView>(view, 2131363035)
				if (title != null) {
					return CategoryViewHolder(this, CategoryItemBinding(layout, layout, icon, title))
				}
			}
		}
		throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
	}
}
