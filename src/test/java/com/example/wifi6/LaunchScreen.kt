/*
 * Starts the launcher activity, runs its main looper for a set time, and reports what ended up on
 * screen. start resolves the MAIN/LAUNCHER activity through the package manager and builds it with
 * that same intent. It then hands the window's decor view to two recursive walkers. texts collects
 * visible, non-blank text in child order. paint draws each visible view into a BufferedImage at
 * its window position. colorOf serves paint for backgrounds and image drawables, and returns null
 * for a drawable that is not a single color, which is then skipped.
 */
package com.example.wifi6

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import java.awt.Color
import java.awt.Font
import java.awt.Graphics2D
import java.awt.image.BufferedImage
import java.io.File
import java.time.Duration
import javax.imageio.ImageIO
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The README's start command, not a test: launches the manifest's MAIN/LAUNCHER activity the way
 * the launcher does (the manifest's Application is already created), runs the main looper for
 * -Dstart.millis (default 3000), prints the texts on the screen and writes target/start-screen.png.
 * The picture is painted from the view tree (backgrounds, images, bars, texts), because the host
 * has no Android renderer.
 */
@RunWith(RobolectricTestRunner::class)
class LaunchScreen {
    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        // first() throws NoSuchElementException when no activity matches, so the run stops if the
        // manifest declares no launcher.
        val info = app.packageManager.queryIntentActivities(launcher, 0).first().activityInfo
        // setClassName changes launcher and returns it, so intent is the same object with the
        // component and the NEW_TASK flag added.
        val intent = launcher.setClassName(info.packageName, info.name).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        @Suppress("UNCHECKED_CAST")
        val activity = Robolectric.buildActivity(Class.forName(info.name) as Class<Activity>, intent).setup().get()
        // idleFor moves the looper's clock forward and runs every message due inside that window.
        // For example, a message posted with a 2000 ms delay runs under the 3000 ms default.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(System.getProperty("start.millis", "3000").toLong()))

        val root = activity.window.decorView
        println("Application: ${app.javaClass.name}  screen: ${activity.javaClass.name}")
        texts(root).forEach { println("  text: $it") }
        // nextStartedActivity takes the newest started intent, or null if the screen started none.
        shadowOf(activity).nextStartedActivity?.let { println("  started next: ${it.component?.className}") }
        // BufferedImage needs a width and a height above zero, so this relies on the decor view
        // having been laid out.
        val image = BufferedImage(root.width, root.height, BufferedImage.TYPE_INT_ARGB)
        // The white fill shows wherever no view had a color that colorOf could resolve.
        image.createGraphics().apply { color = Color.WHITE; fillRect(0, 0, root.width, root.height); paint(root, this) }
        // -Dstart.png overrides the path. absoluteFile gives a bare file name a parent, so mkdirs
        // has a directory to create.
        val png = File(System.getProperty("start.png", "target/start-screen.png")).absoluteFile
        png.parentFile.mkdirs()
        ImageIO.write(image, "png", png)
        println("  picture: $png")
    }

    /**
     * isShown also checks the ancestors, so a hidden subtree is skipped whole. A TextView leaf
     * gives at most one string.
     */
    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * A GradientDrawable gives its fill color's default color, and null when it has no single fill
     * color.
     */
    private fun colorOf(d: Drawable?): Int? = when (d) {
        is ColorDrawable -> d.color
        is GradientDrawable -> d.color?.defaultColor
        else -> null
    }

    /**
     * Order matters: background, then image, progress bar and text, and children last, so each
     * child is drawn over its parent.
     */
    private fun paint(view: View, g: Graphics2D) {
        if (!view.isShown) return
        // Window coordinates are absolute, so no parent offsets need to be added up during the
        // recursion.
        val (x, y) = IntArray(2).also { view.getLocationInWindow(it) }
        colorOf(view.background)?.let { g.color = Color(it, true); g.fillRect(x, y, view.width, view.height) }
        // An image is drawn as an oval filling its bounds, and only when its drawable is a single
        // color.
        if (view is ImageView) colorOf(view.drawable)?.let { g.color = Color(it, true); g.fillOval(x, y, view.width, view.height) }
        if (view is ProgressBar) {
            // The bar is a 6 px strip whose top sits 12 px above the view's bottom, inset by the
            // horizontal padding.
            val top = y + view.height - 12
            g.color = Color.LIGHT_GRAY; g.fillRect(x + view.paddingLeft, top, view.width - view.paddingLeft - view.paddingRight, 6)
            // The filled width is track × progress / max. For example, a 200 px track with
            // progress 30 and max 100 fills 60 px. coerceAtLeast(1) keeps a max of 0 from dividing
            // by zero.
            g.color = Color(0xFF1565C0.toInt()); g.fillRect(x + view.paddingLeft, top, (view.width - view.paddingLeft - view.paddingRight) * view.progress / view.max.coerceAtLeast(1), 6)
        }
        if (view is TextView && view.text.isNotBlank()) {
            g.color = Color(view.currentTextColor, true)
            g.font = Font(Font.SANS_SERIF, Font.PLAIN, view.textSize.toInt())
            // The baseline sits at the top padding plus the font ascent, so the text's top lines
            // up with the padding.
            g.drawString(view.text.toString(), x + view.paddingLeft, y + view.paddingTop + g.fontMetrics.ascent)
        }
        if (view is ViewGroup) (0 until view.childCount).forEach { paint(view.getChildAt(it), g) }
    }
}
