/*
 * Robolectric test of the saved-password screen, with the database singleton and event bus reset
 * before each test. It stores two networks directly in the Koin-provided database, waits for both
 * rows and checks that each shows its name with the password hidden. Tapping the first row's
 * toggle must reveal its password and open a message dialog holding it. Copy must then put that
 * password on the clipboard with a toast, and Back must leave a sticky rate event.
 */
package com.example.wifi6.ui.show_password

import adapters.PasswordViewHolder
import android.content.ClipboardManager
import android.view.View
import app.wifi.store.AppDatabase
import com.example.wifi6.R
import com.example.wifi6.data.dao.WifiDatabase
import com.example.wifi6.data.model.WifiModel
import com.example.wifi6.ui.ToolsDevice
import dialogs.MessageDialogFragment
import event.RateEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ShowPasswordActivityTest {
    private val app = RuntimeEnvironment.getApplication()


    /**
     * Runs before each test so no stored rows or sticky events carry over from other tests in the
     * same process.
     */
    @Before
    fun freshState() {
        WifiDatabase.instance = null
        ToolsDevice.freshBus()
    }

    @Test
    fun savedNetworksAreListedHiddenATapRevealsOneAndCopyTakesIt() {
        val db = GlobalContext.get().get<AppDatabase>()
        runBlocking(Dispatchers.IO) { db.updateWifiList(listOf(WifiModel(ssid = "Home", password = "secret"), WifiModel(ssid = "Cafe", password = "latte"))) }
        val activity = Robolectric.buildActivity(ShowPasswordActivity::class.java).setup().get()
        val list = activity.binding.rvPassword
        ToolsDevice.waitFor { activity.adapter.itemCount == 2 }
        val row = { i: Int ->
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 1920)
            (list.findViewHolderForAdapterPosition(i) as PasswordViewHolder).binding
        }
        // Rows keep insertion order: Home, then Cafe.
        assertEquals(listOf("Home", "Cafe"), (0..1).map { row(it).txtSsid.text.toString() })
        assertEquals(listOf(View.VISIBLE, View.VISIBLE), (0..1).map { row(it).txtPasswordHide.visibility })

        // No rewarded ad fills, so the code's forced toggle reveals it and shows it in a dialog too.
        row(0).layoutToggle.performClick()
        ToolsDevice.waitFor { activity.supportFragmentManager.fragments.any { it is MessageDialogFragment } }
        assertEquals("secret", row(0).txtPasswordShow.text.toString())
        assertEquals(View.VISIBLE, row(0).txtPasswordShow.visibility)
        // Only the tapped row changes; the other keeps its password hidden.
        assertEquals(View.VISIBLE, row(1).txtPasswordHide.visibility)
        assertEquals("secret", activity.supportFragmentManager.fragments.filterIsInstance<MessageDialogFragment>().single().message)

        activity.binding.btnCopy.performClick()
        // Copy takes the revealed password, here secret.
        assertEquals("secret", activity.getSystemService(ClipboardManager::class.java)!!.primaryClip!!.getItemAt(0).text.toString())
        assertEquals(app.getString(R.string.password_copied), ShadowToast.getTextOfLatestToast())

        activity.binding.btnBack.performClick()
        // getStickyEvent sees only events posted as sticky, and freshBus clears earlier ones, so
        // this event came from pressing Back.
        assertNotNull(EventBus.getDefault().getStickyEvent(RateEvent::class.java))
    }
}
