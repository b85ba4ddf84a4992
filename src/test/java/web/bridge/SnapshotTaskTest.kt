/*
 * Checks SnapshotTask on a bare View. Before layout, the view has no size and call() returns an
 * empty string. After layout at 20x10, the result is Base64 without line breaks that decodes to
 * JPEG data.
 */
package web.bridge

import android.app.Application
import android.util.Base64
import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

// A plain Application: the snapshot needs a view, not the app.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SnapshotTaskTest {
    @Test
    fun viewSnapshotIsABase64JpegOrEmptyWithoutSize() {
        val view = View(RuntimeEnvironment.getApplication())
        assertEquals("", SnapshotTask(view).call())

        view.layout(0, 0, 20, 10)
        val jpeg = Base64.decode(SnapshotTask(view).call() as String, Base64.NO_WRAP)
        // 0xFF 0xD8 is the JPEG start-of-image marker. Masking with 0xFF turns the signed bytes
        // into values from 0 to 255.
        assertEquals(listOf(0xFF, 0xD8), jpeg.take(2).map { it.toInt() and 0xFF })
    }
}
