/*
 * A single callable whose work is chosen by kind. Kind 0 wraps a JavaScript reply proxy in a
 * holder. Kind 1 trims a pool entry under its lock and may rebuild it. Kind 2 renders a weakly
 * held view to a Base64 JPEG string. Any other kind returns value unchanged. As a Transformer it
 * ignores its argument and returns value.
 */
package web.bridge

import android.graphics.Bitmap
import android.graphics.Canvas
import android.util.Base64
import android.view.View
import cache.PoolEntry
import functional.Transformer
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.lang.ref.WeakReference
import java.util.concurrent.Callable
import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface

class SnapshotTask(
    val value: Any?,
    val kind: Int
) : Callable<Any?>, Transformer {

    /**
     * Holds the view weakly, so a pending snapshot does not keep the view alive, and selects kind
     * 2.
     */
    constructor(view: View) : this(WeakReference(view), 2)

    override fun apply(task: Any?): Any? = value

    @Throws(IOException::class)
    override fun call(): Any? {
        return when (kind) {
            // Wraps a reply proxy boundary.
            0 -> ReplyProxyHolder().apply {
                replyProxyBoundary = value as JsReplyProxyBoundaryInterface
            }

            // Trims the entry and rebuilds it when needed, as long as it is still open.
            1 -> {
                val entry = value as PoolEntry
                synchronized(entry) {
                    if (entry.writer != null) {
                        entry.trim()
                        if (entry.isRebuildRequired()) {
                            entry.rebuild()
                            // The counter is reset only after a rebuild, so isRebuildRequired
                            // keeps seeing earlier operations until one happens.
                            entry.redundantOpCount = 0
                        }
                    }
                }
                null
            }

            // Snapshot of the view as a Base64 JPEG, or "" if it is gone or has no size.
            2 -> {
                var bytes = ""
                val view = (value as WeakReference<View>).get()
                if (view != null && view.width != 0 && view.height != 0) {
                    // RGB_565 uses two bytes per pixel, so a 1080×1920 view needs about 4 MB.
                    val b = Bitmap.createBitmap(
                        view.width,
                        view.height,
                        Bitmap.Config.RGB_565
                    )
                    view.draw(Canvas(b))
                    val baos = ByteArrayOutputStream()
                    // A quality of 10 out of 100 keeps the payload small at the cost of heavy
                    // loss. NO_WRAP then yields a single line with no newlines.
                    b.compress(Bitmap.CompressFormat.JPEG, 10, baos)
                    val byteArray = baos.toByteArray()
                    bytes = Base64.encodeToString(byteArray, Base64.NO_WRAP)
                }
                bytes
            }

            else -> value
        }
    }
}
