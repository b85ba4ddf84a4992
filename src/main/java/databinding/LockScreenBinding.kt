/*
 * Holds the lock-screen reminder page's views as given to its constructor.
 */
package databinding

import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.viewbinding.ViewBinding

// Lock-screen reminder page (layout activity_notify_lock_screen); rootView is read by its taps.
class LockScreenBinding(
    val rootView: LinearLayout,
    val btnOpenApp: TextView,
    val frameAction: FrameLayout,
    val imgAction: ImageView,
    val imgLock: AppCompatImageView,
    val tvTime: TextView,
    val tvDate: TextView,
    val tvTitle: TextView,
) : ViewBinding {
    /**
     * rootView is public here, unlike in the other bindings, and getRoot returns that same
     * LinearLayout.
     */
    override fun getRoot() = rootView
}
