/*
 * Drives the app's dialog fragments inside a real AppCompatActivity under Robolectric. show() adds
 * a dialog and flushes the fragment transaction so its binding can be clicked at once. closed()
 * drains the main looper before it asserts the dialog is no longer added, so anything queued by
 * the click runs first. The tests check which button fires onConfirm, InfoDialog's bold span and
 * callback order, and the settings intent that PermissionDialog starts.
 */
package dialogs

import android.content.Intent
import android.graphics.Typeface
import android.os.Looper
import android.provider.Settings
import android.text.Spanned
import android.text.style.StyleSpan
import androidx.appcompat.app.AppCompatActivity
import app.ui.BaseBindingDialogFragment
import databinding.OkCancelBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DialogsTest {
    /**
     * JUnit makes a new test instance per test method, so each test gets its own activity and
     * fragment manager.
     */
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    private fun <D : BaseBindingDialogFragment<*>> show(dialog: D): D {
        dialog.showDialog(activity.supportFragmentManager)
        // Without this the show transaction would still be pending, and the dialog's views would
        // not exist when the test clicks them.
        activity.supportFragmentManager.executePendingTransactions()
        return dialog
    }

    private fun closed(dialog: BaseBindingDialogFragment<*>) {
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(dialog.isAdded)
    }

    @Test
    fun imageDialogsConfirmOnOkAndOnlyCloseOnCancel() {
        val calls = mutableListOf<String>()
        // Each factory builds a fresh dialog for each pass, first clicking cancel and then ok.
        // Only the ok passes append, so the expected list has one entry per dialog type, in loop
        // order.
        for (make in listOf({ ImageDialog().apply { onConfirm = { calls += "image" } } }, { ImageOptionDialog().apply { onConfirm = { calls += "option" } } })) {
            for (ok in listOf(false, true)) {
                val dialog = show(make())
                (dialog.binding as OkCancelBinding).let { if (ok) it.btOk else it.btCancel }.performClick()
                closed(dialog)
            }
        }
        assertEquals(listOf("image", "option"), calls)
    }

    @Test
    fun infoDialogStylesItsTextAndAgreeConfirmsBeforeDismissed() {
        val calls = mutableListOf<String>()
        val dialog = show(InfoDialog().apply { onConfirm = { calls += "confirm" }; onDismissed = { calls += "dismissed" } })
        val text = dialog.binding.tvContent.text as Spanned
        assertEquals("The check did not finish. You can continue the download after the check succeeds.", text.toString())
        // single() fails unless exactly one bold StyleSpan exists in the text.
        val bold = text.getSpans(0, text.length, StyleSpan::class.java).single { it.style == Typeface.BOLD }
        // The bold part is the second sentence, including its leading space.
        assertEquals(" You can continue the download", text.subSequence(text.getSpanStart(bold), text.getSpanEnd(bold)).toString())
        dialog.binding.tvAgree.performClick()
        closed(dialog)
        // onConfirm must run before onDismissed.
        assertEquals(listOf("confirm", "dismissed"), calls)
    }

    @Test
    fun permissionDialogOkOpensThisAppsSettingsPage() {
        // Cancel first: nothing may be started, which the null check below asserts.
        val cancelled = show(PermissionDialog())
        cancelled.binding.btCancel.performClick()
        closed(cancelled)
        assertEquals(null, shadowOf(activity).nextStartedActivity)
        val dialog = show(PermissionDialog())
        dialog.binding.btOk.performClick()
        closed(dialog)
        val intent: Intent = shadowOf(activity).nextStartedActivity
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, intent.action)
        // A package: URI with this app's own name means OK opens this app's details page.
        assertEquals("package:${activity.packageName}", intent.data.toString())
    }
}
