/*
 * Checks BuildInfo.isAndroidSOrNewer in two ways: on the run's own Build.VERSION, and on
 * SDK/codename pairs forced through isSOn. isSOn writes Build.VERSION.SDK_INT and CODENAME by
 * reflection and reads the flag. It then restores both values in finally, so a failing read cannot
 * leave a forced version behind for later tests.
 */
package device.build

import android.app.Application
import android.os.Build
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.util.ReflectionHelpers

// A plain Application: these checks need Android classes, not the app.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BuildInfoTest {
    private fun isSOn(sdk: Int, codename: String): Boolean {
        // Both current values are captured before anything is overwritten, so the finally block
        // can put them back.
        val (oldSdk, oldCodename) = Build.VERSION.SDK_INT to Build.VERSION.CODENAME
        ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", sdk)
        ReflectionHelpers.setStaticField(Build.VERSION::class.java, "CODENAME", codename)
        try {
            return BuildInfo.isAndroidSOrNewer
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", oldSdk)
            ReflectionHelpers.setStaticField(Build.VERSION::class.java, "CODENAME", oldCodename)
        }
    }

    @Test
    fun sOrNewerFromSdk31OrAnSPreviewOf30() {
        // Without any forcing, the run's own SDK level is expected to count as S or newer.
        assertTrue(BuildInfo.isAndroidSOrNewer)
        // 30 with codename S passes as an S preview. 30 with REL fails, and so does 29 even with
        // S, so both the SDK floor of 30 and the codename matter.
        assertTrue(isSOn(30, "S"))
        assertFalse(isSOn(30, "REL"))
        assertFalse(isSOn(29, "S"))
        assertTrue(BuildInfo.isCodenameAtLeast("S", "t"))
    }
}
