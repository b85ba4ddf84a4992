/*
 * Robolectric test that fakes the device maker and model through ShadowBuild, builds the
 * phone-info screen and checks its three text fields show maker, model and the platform release,
 * in that order.
 */
package com.example.wifi6.ui.phone_info

import android.os.Build
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowBuild

@RunWith(RobolectricTestRunner::class)
class PhoneInfoActivityTest {

    @Test
    fun showsTheDevicesMakerModelAndAndroidVersion() {
        ShadowBuild.setManufacturer("Acme")
        ShadowBuild.setModel("Phone 7")
        val b = Robolectric.buildActivity(PhoneInfoActivity::class.java).setup().get().binding
        // Mapping the three views into one list compares all fields in a single assertion, so a
        // failure shows every value at once.
        assertEquals(listOf("Acme", "Phone 7", Build.VERSION.RELEASE), listOf(b.txtManufacturer, b.txtModel, b.txtAndroidVersion).map { it.text.toString() })
    }
}
