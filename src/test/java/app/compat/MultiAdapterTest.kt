/*
 * Checks that decodeDataUrl accepts only base64 image data URLs.
 */
package app.compat

import android.app.Application
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// A plain Application: decoding needs android.util.Base64, not the app.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MultiAdapterTest {
    @Test
    fun decodesOnlyBase64ImageDataUrls() {
        // AAEC is the base64 form of the bytes 0, 1 and 2.
        assertArrayEquals(byteArrayOf(0, 1, 2), MultiAdapter.decodeDataUrl("data:image/png;base64,AAEC").readBytes())
        // Rejected inputs: a non-image type, no comma before the data, and no base64 marker; each
        // must throw IllegalArgumentException.
        for (bad in listOf("data:text/plain;base64,AAEC", "data:image/png;base64", "data:image/png,AAEC")) {
            assertThrows(IllegalArgumentException::class.java) { MultiAdapter.decodeDataUrl(bad) }
        }
    }
}
