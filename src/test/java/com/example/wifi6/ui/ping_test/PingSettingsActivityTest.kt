/*
 * Robolectric test of the ping settings edit-and-save cycle. The fields start locked with the
 * stored defaults, and the action button unlocks them and turns into a save button. Saving checks
 * count and delay separately: an invalid value shows only its own error and keeps the fields
 * editable. Valid values lock the fields again, restore the change label and end up in the ping
 * preferences.
 */
package com.example.wifi6.ui.ping_test

import android.view.View
import com.example.wifi6.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PingSettingsActivityTest {

    @Test
    fun saveChecksBothRangesWithTheirOwnErrorsAndStoresValidValues() {
        val activity = Robolectric.buildActivity(PingSettingsActivity::class.java).setup().get()
        val b = activity.binding
        // The stored defaults, locked.
        assertEquals("10", b.etPingNumber.text.toString())
        assertEquals("200", b.etPingDelay.text.toString())
        assertFalse(b.etPingNumber.isEnabled)

        b.actionButton.performClick()
        assertTrue(b.etPingNumber.isEnabled)
        assertEquals(activity.getString(R.string.cpt_save), b.actionButton.text)

        // Fills both fields and presses the button, which acts as save while the fields are
        // unlocked.
        fun save(count: String, delay: String) {
            b.etPingNumber.setText(count); b.etPingDelay.setText(delay); b.actionButton.performClick()
        }
        // 51 is above the allowed count while 100 is an accepted delay, so only the count error
        // shows; the next call flips it, with 5 accepted and a delay of 49 refused.
        save("51", "100")
        assertEquals(listOf(View.VISIBLE, View.GONE), listOf(b.tvPingNumberError.visibility, b.tvPingDelayError.visibility))
        save("5", "49")
        assertEquals(listOf(View.GONE, View.VISIBLE), listOf(b.tvPingNumberError.visibility, b.tvPingDelayError.visibility))
        assertTrue(b.etPingNumber.isEnabled)

        // 50 and 1000 are both accepted, so 50 is inside the count range that 51 fell outside.
        save("50", "1000")
        assertFalse(b.etPingNumber.isEnabled)
        assertEquals(activity.getString(R.string.change), b.actionButton.text)
        val prefs = activity.pingPreferences.value
        assertEquals(listOf(50, 1000), listOf(prefs.pingNumber, prefs.pingDelay))
    }
}
