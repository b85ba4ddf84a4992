/*
 * Shows LanguageItem rows in a RecyclerView, with list changes diffed by the supplied callback.
 * Selection lives in each item's isChoose flag rather than in the adapter. onCreateViewHolder
 * inflates the row and builds its binding by hand. onBindViewHolder fills the binding and attaches
 * a click listener carrying the item and the adapter. animateClicks gates the click hint on the
 * default row, and refreshSelection switches it on later.
 */
package app.language

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import adapters.PasswordItemClickListener
import app.databinding.ItemNativeLanguageBinding
import com.airbnb.lottie.LottieAnimationView
import com.example.wifi6.R
import androidx.viewbinding.ViewBindings

class LanguageAdapter(callback: DiffUtil.ItemCallback<LanguageItem>) :
    ListAdapter<LanguageItem, LanguageViewHolder>(callback) {

    /**
     * Clicks are ignored until a real handler is assigned.
     */
    var onItemClick: (LanguageItem) -> Unit = NoOpItemClickLambda
    var animateClicks: Boolean = false

    /**
     * Returns the first item with isChoose set, or null when none is chosen.
     */
    fun getSelectedItem(): LanguageItem? {
        return getCurrentList().firstOrNull { item -> item.isChoose }
    }

    override fun onBindViewHolder(holder: LanguageViewHolder, position: Int) {
        val item = getItem(position)
        holder.getBinding().apply {
            flagImage.setImageResource(item.flagId)
            nameText.text = item.name
            checkImage.isSelected = item.isChoose
            // A fresh listener is attached on every bind, so a recycled row always carries the
            // item now at its position.
            container.setOnClickListener(PasswordItemClickListener(2, item, holder.getAdapter()))
            // While animateClicks is false, lavClick keeps whatever visibility it had, including a
            // state left over from a recycled row.
            if (holder.getAdapter().animateClicks) {
                lavClick.visibility = if (item.isDefault) View.VISIBLE else View.GONE
            }
            // The row background and the check background both follow isChoose, so a rebind is
            // needed after selection changes.
            container.setBackgroundResource(
                if (item.isChoose) R.drawable.bg_language_selected else R.drawable.bg_language_unselected
            )
            checkImage.setBackgroundResource(
                if (item.isChoose) R.drawable.bg_check_language_selected else R.drawable.bg_check_language_unselected
            )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LanguageViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_native_language, parent, false)
        // Each required child is looked up by id. A missing one throws NullPointerException naming
        // that resource.
        val flagImage = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.flag_image)
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.flag_image)))
        val checkImage = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.check_image)
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.check_image)))
        val clickAnimation = ViewBindings.findChildViewById<LottieAnimationView>(view, R.id.click_animation)
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.click_animation)))
        val rlAdContainer = ViewBindings.findChildViewById<RelativeLayout>(view, R.id.rl_ad_container)
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.rl_ad_container)))
        // The layout root must be a FrameLayout or this cast throws.
        val rootView = view as FrameLayout
        val nameText = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.name_text)
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.name_text)))
        // The root FrameLayout fills two constructor slots; onBindViewHolder uses container as the
        // click target.
        val binding =
            ItemNativeLanguageBinding(rootView, flagImage, checkImage, clickAnimation, rlAdContainer, rootView, nameText)
        return LanguageViewHolder(this, binding)
    }
}
