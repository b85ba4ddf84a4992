/*
 * Checks AppPreferences over the SharedPreferences file it is given. Defaults are returned until a
 * value is written, and a second AppPreferences over the same store reads the writes back. The
 * second test walks all four pairs of the global ads flag and the per-slot flags.
 */
package preferences

import android.content.Context
import com.example.wifi6.data.model.REMINDER_TYPE
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AppPreferencesTest {
    /**
     * Robolectric gives each test a fresh application, so this store starts empty in every test.
     */
    private val store = RuntimeEnvironment.getApplication()
        .getSharedPreferences("SharedPreferencesAntiTheft", Context.MODE_PRIVATE)

    @Test
    fun defaultsUntilWrittenThenTheWriteSurvivesANewInstance() {
        val prefs = AppPreferences(store)
        assertEquals(10, prefs.pingNumber)
        assertEquals("en", prefs.languageSelected)
        assertTrue(prefs.firstOpenApp)
        assertFalse(prefs.isFinishRate)
        // The lock type is stored as a raw value, and valueOfName maps it back to the enum. The
        // default is LOCK_FIRST_TYPE.
        assertEquals(REMINDER_TYPE.LOCK_FIRST_TYPE, REMINDER_TYPE.valueOfName(prefs.screenLockType))

        prefs.pingNumber = 25
        prefs.languageSelected = "fr"
        prefs.firstOpenApp = false
        prefs.screenLockType = REMINDER_TYPE.LOCK_FOURTH_TYPE.value

        // A new instance over the same store shows the values reached the store, not just fields
        // of the first object.
        val reread = AppPreferences(store)
        assertEquals(25, reread.pingNumber)
        assertEquals("fr", reread.languageSelected)
        assertFalse(reread.firstOpenApp)
        assertEquals(REMINDER_TYPE.LOCK_FOURTH_TYPE, REMINDER_TYPE.valueOfName(reread.screenLockType))
    }

    @Test
    fun eachAdGateNeedsItsFlagAndTheAllAdsFlag() {
        val prefs = AppPreferences(store)
        // Four passes cover every pair of the global flag and the per-slot flag.
        for (all in listOf(true, false)) for (own in listOf(true, false)) {
            prefs.enableAllAds = all
            prefs.enableN013 = own
            prefs.enableN006 = own
            prefs.enableN004 = own
            prefs.enableA001 = own
            val gates = listOf(prefs.isN013Enabled, prefs.isN006Enabled, prefs.isN004Enabled, prefs.isA001Enabled)
            // Each gate is on only when both flags are on. The message names the pair that failed.
            assertEquals("all=$all own=$own", List(4) { all && own }, gates)
            // canShowAds follows the global flag alone, whatever the per-slot flags hold.
            assertEquals(all, prefs.canShowAds())
        }
    }
}
