/*
 * Checks the password generator screen: default and adjusted length, which character classes
 * appear, the limits of the length control, the failure case with no class chosen, and copying to
 * the clipboard. The activity is built when the test class is created, and JUnit creates one
 * instance per test, so each test starts from a fresh screen with default settings. Generated text
 * appears only after the main looper runs, which is why the tests call idle().
 */
package com.example.wifi6.ui.wifi_password_generate

import android.content.ClipboardManager
import android.content.Context
import android.os.Looper
import android.view.View
import com.example.wifi6.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class WifiPasswordGenerateActivityTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val screen = Robolectric.buildActivity(WifiPasswordGenerateActivity::class.java).setup().get()
    private val binding get() = screen.binding

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Sets all four class checkboxes, generates, and returns the displayed password once the
     * looper has run.
     */
    private fun generate(lower: Boolean, upper: Boolean, digits: Boolean, special: Boolean): String {
        binding.cbLowercase.isChecked = lower
        binding.cbUppercase.isChecked = upper
        binding.cbNumbers.isChecked = digits
        binding.cbSpecialChars.isChecked = special
        binding.tvGenerate.performClick()
        idle()
        return binding.tvPassword.text.toString()
    }

    private fun icon(view: View) = shadowOf((view as android.widget.ImageView).drawable).createdFromResId

    @Test
    fun withoutDigitsTwoStepsLongerGivesFourteenCharactersAndNoDigit() {
        idle()
        // The screen generates a 12-character password on launch.
        assertEquals(12, binding.tvPassword.text.length)
        binding.cbNumbers.isChecked = false
        binding.ivIncrease.performClick()
        binding.ivIncrease.performClick()
        binding.tvGenerate.performClick()
        idle()
        val password = binding.tvPassword.text.toString()
        assertEquals("14", binding.tvPasswordLength.text.toString())
        assertEquals(14, password.length)
        assertTrue(password.none { it.isDigit() })
    }

    @Test
    fun passwordHasOneOfEachChosenClassAndNoneOfTheOthers() {
        val classes = listOf<(Char) -> Boolean>({ it in 'a'..'z' }, { it in 'A'..'Z' }, { it in '0'..'9' }, { it in "!@#$%^&*()" })
        for (mask in 1..15) {
            // Bit i of mask picks class i; for example, mask 5 (binary 0101) chooses lowercase and
            // digits, and looping over 1..15 covers every non-empty choice.
            val chosen = (0..3).map { mask shr it and 1 == 1 }
            val password = generate(chosen[0], chosen[1], chosen[2], chosen[3])
            assertEquals(12, password.length)
            // Every character belongs to a chosen class; the next line checks that each chosen
            // class appears at least once.
            assertTrue(password.all { c -> classes.indices.any { chosen[it] && classes[it](c) } })
            classes.indices.filter { chosen[it] }.forEach { i -> assertTrue(password, password.any(classes[i])) }
        }
    }

    @Test
    fun lengthStopsAtEightAndTwentyFourWithTheEndIcons() {
        // Starting from 12, ten decreases stop at 8 rather than 2; twenty increases from 8 then
        // stop at 24.
        repeat(10) { binding.ivDecrease.performClick() }
        assertEquals("8", binding.tvPasswordLength.text.toString())
        assertEquals(0x7f0801eb, icon(binding.ivDecrease))
        repeat(20) { binding.ivIncrease.performClick() }
        idle()
        assertEquals("24", binding.tvPasswordLength.text.toString())
        // A length change regenerates the password, so after idle() it has 24 characters.
        assertEquals(24, binding.tvPassword.text.length)
        assertEquals(0x7f0801f7, icon(binding.ivIncrease))
        assertEquals(0x7f0801ec, icon(binding.ivDecrease))
    }

    @Test
    fun noClassChosenShowsTheFailureMessageAndHidesCopy() {
        generate(false, false, false, false)
        assertEquals(app.getString(R.string.failed_to_generate), ShadowToast.getTextOfLatestToast())
        // After a failed generation the copy button is hidden.
        assertEquals(View.INVISIBLE, binding.btnCoppy.visibility)
    }

    @Test
    fun copyPutsTheShownPasswordOnTheClipboard() {
        val password = generate(true, true, true, true)
        binding.btnCoppy.performClick()
        val clipboard = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals(password, clipboard.primaryClip!!.getItemAt(0).text.toString())
        assertEquals(app.getString(R.string.copied), ShadowToast.getTextOfLatestToast())
    }
}
