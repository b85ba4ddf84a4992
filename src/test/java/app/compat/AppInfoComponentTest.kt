/*
 * Checks AppInfoComponent: given a MergedCallback it yields a LibraryVersion under its name, and
 * given another Component it returns that component's own result.
 */
package app.compat

import android.app.Application
import android.content.Context
import com.facebook.appevents.MergedCallback
import common.Registry
import di.Component
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

// A plain Application: the version comes from the test package's application info.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppInfoComponentTest {
    @Test
    fun buildsLibraryVersionsAndRunsWrappedFactories() {
        val context = RuntimeEnvironment.getApplication()
        val registry = Registry(mapOf(Context::class.java to context))
        // Expected version is the target SDK from the test application's info, as text.
        val targetSdk = context.applicationInfo.targetSdkVersion.toString()

        assertEquals(LibraryVersion("android-target-sdk", targetSdk), AppInfoComponent("android-target-sdk", MergedCallback(19), 0).create(registry))
        // The installer entry's version comes out as an empty string in this environment.
        assertEquals("", (AppInfoComponent("android-installer", MergedCallback(22), 0).create(registry) as LibraryVersion).version)
        assertEquals("made", AppInfoComponent("trace", Component { "made" }, 1).create(registry))
    }
}
