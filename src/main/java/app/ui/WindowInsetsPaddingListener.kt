/*
 * Pads a view by the current window insets so its content clears the system bars, and passing true
 * leaves out display-cutout insets.
 */
package app.ui

import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat

import android.view.View

class WindowInsetsPaddingListener(private val applyImeInsets: Boolean) : OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(
        view: View,
        windowInsets: WindowInsetsCompat,
    ): WindowInsetsCompat {
        val insets =
            windowInsets.getInsets(if (!this.applyImeInsets) (WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.displayCutout()) else WindowInsetsCompat.Type.systemBars())
        // A 24 px status bar and a 48 px navigation bar give padding (0, 24, 0, 48), which
        // replaces any padding set before.
        view.setPadding(insets.left, insets.top, insets.right, insets.bottom)
        return windowInsets
    }
}
