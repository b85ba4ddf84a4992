package extensions

import android.graphics.Color
import android.os.SystemClock
import android.view.View
import android.view.Window
import androidx.core.view.WindowCompat

// The app's one set of small view helpers; the screens import them under their own names
// (visible/gone, showIcon, onSafeClick, setOnSingleClickListener, ...) through import aliases.

fun View.show() {
    visibility = View.VISIBLE
}

fun View.hide() {
    visibility = View.GONE
}

/** Click listener that drops a click coming less than 500 ms after the last one it let through. */
fun View.onClick(block: (View) -> Any?) {
    var lastClick = 0L
    setOnClickListener {
        val now = SystemClock.elapsedRealtime()
        if (lastClick == 0L || now - lastClick >= 500) {
            lastClick = now
            block(it)
        }
    }
}

object ViewExtensions {
    fun setOnClick(view: View, block: (View) -> Any?) = view.onClick(block)
}

/** Lets the content draw under the status and navigation bars. */
fun Window.enableEdgeToEdgeFlags() = WindowCompat.setDecorFitsSystemWindows(this, false)

fun Window.setTransparentBars() {
    statusBarColor = Color.TRANSPARENT
    navigationBarColor = Color.TRANSPARENT
}
