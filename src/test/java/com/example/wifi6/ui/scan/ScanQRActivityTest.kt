/*
 * Robolectric tests of QR Wi-Fi scanning and its result screen. A helper grants the camera
 * permission and builds the scan activity. It then pushes decoded text straight into the callback
 * held in the barcode view's private field and returns the intent the scanner starts. Another
 * helper opens the result screen from such an intent. The tests cover a Wi-Fi code filling name,
 * password and security, and non-Wi-Fi text showing the failed state. They also cover the parser
 * in the Koin-held state holder, copying and sharing the password, and the pinch spacing recorded
 * by the zooming barcode view.
 */
package com.example.wifi6.ui.scan

import android.Manifest
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.core.app.ActivityCompat
import com.example.wifi6.R
import com.example.wifi6.data.model.GenerateWifiModel
import com.example.wifi6.data.model.WifiAuthenticationMode
import com.example.wifi6.utils.widget.ScaleBarcodeView
import com.google.zxing.BarcodeFormat
import com.google.zxing.Result
import com.journeyapps.barcodescanner.BarcodeCallback
import com.journeyapps.barcodescanner.BarcodeResult
import com.journeyapps.barcodescanner.BarcodeView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import wifi.scan.ScanStateHolder

@RunWith(RobolectricTestRunner::class)
class ScanQRActivityTest {
    private val app get() = RuntimeEnvironment.getApplication()

    // Decodes [text] the way the camera does: through the callback the barcode view was given.
    private fun scan(text: String): Intent {
        // Granted before the activity is built, so setup already runs with the camera permission.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        val activity = Robolectric.buildActivity(ScanQRActivity::class.java).setup().get()
        val view = activity.findViewById<ScaleBarcodeView>(R.id.barcode_view)
        // The callback is read by reflection from BarcodeView's private field named callback, so
        // the test depends on that field name in the scanner library.
        val callback = BarcodeView::class.java.getDeclaredField("callback").apply { isAccessible = true }.get(view) as BarcodeCallback
        // Only the text and QR format are supplied; raw bytes, result points and source data are
        // null.
        callback.barcodeResult(BarcodeResult(Result(text, null, null, BarcodeFormat.QR_CODE), null))
        return shadowOf(activity).nextStartedActivity
    }

    private fun result(intent: Intent) = Robolectric.buildActivity(ScanResultActivity::class.java, intent).setup().get()

    /**
     * requireViewById throws when the id is not in the layout, so a wrong id fails at once instead
     * of yielding null.
     */
    private fun <T : View> ScanResultActivity.view(id: Int): T = ActivityCompat.requireViewById(this, id)

    private fun ScanResultActivity.text(id: Int) = view<TextView>(id).text.toString()

    @Test
    fun wifiCodeOpensResultWithNamePasswordAndSecurity() {
        // Fields follow the WIFI: prefix as key:value pairs ended by semicolons; the WPA type is
        // displayed as WPA/WPA2.
        val intent = scan("WIFI:S:Home;T:WPA;P:secret;;")
        assertEquals(ScanResultActivity::class.java.name, intent.component?.className)
        val screen = result(intent)
        assertEquals(listOf("Home", "secret", "WPA/WPA2"), listOf(R.id.tv_ssid, R.id.tv_password, R.id.tv_security).map { screen.text(it) })
        assertEquals(View.GONE, screen.view<View>(R.id.tv_failed).visibility)
    }

    @Test
    fun textWithoutWifiPrefixOpensFailedState() {
        // A URL lacks the WIFI: prefix, so the result screen receives no model.
        val screen = result(scan("https://example.com"))
        assertNull(screen.wifiModel)
        assertEquals(View.VISIBLE, screen.view<View>(R.id.tv_failed).visibility)
        assertEquals(View.GONE, screen.view<View>(R.id.layout_result).visibility)
    }

    @Test
    fun parserTakesFieldsInAnyOrderIgnoresUnknownKeysAndKeepsMissingOnesNull() {
        // The parser is exercised directly on the Koin-provided holder, with no activity involved.
        val holder = KoinJavaComponent.get<ScanStateHolder>(ScanStateHolder::class.java)
        // The fields come in a different order and include H, which the model does not keep; S
        // still becomes the name although it comes last.
        holder.parse("WIFI:H:true;P:pw;T:nopass;S:Cafe;;")
        val model = holder.wifiModel.value!!
        assertEquals(listOf("Cafe", "pw", "nopass"), listOf(model.sid, model.password, model.type))
        // A finished parse also clears the scanning state.
        assertFalse(holder.isScanning.value!!)
        // A code carrying only a name leaves password and type null rather than empty.
        holder.parse("WIFI:S:Open;;")
        assertEquals(listOf("Open", null, null), holder.wifiModel.value!!.let { listOf(it.sid, it.password, it.type) })
    }

    @Test
    fun copyAndSharePutThePasswordOnClipboardAndInTheShareText() {
        // The result screen gets a ready model and a success flag directly, skipping the scanner.
        val intent = Intent(app, ScanResultActivity::class.java)
            .putExtra("model_result_scan", GenerateWifiModel("Home", "secret", WifiAuthenticationMode.WEP))
            .putExtra("result_state", true)
        val screen = result(intent)
        screen.view<View>(R.id.btn_copy).performClick()
        val clipboard = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("secret", clipboard.primaryClip!!.getItemAt(0).text.toString())
        assertEquals(app.getString(R.string.text_copied), ShadowToast.getTextOfLatestToast())
        screen.view<View>(R.id.btn_share).performClick()
        val chooser = shadowOf(screen).nextStartedActivity
        // Sharing goes through a chooser, so the text intent is nested in the chooser's
        // EXTRA_INTENT.
        @Suppress("DEPRECATION")
        val shared = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("secret", shared.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun aSecondFingerDownRecordsTheSpacingThePinchStartsFrom() {
        val view = ScaleBarcodeView(app, null)
        // Two pointers with ids 0 and 1; the first stays at the origin and the second is at (3,
        // 4).
        val fingers = Array(2) { MotionEvent.PointerProperties().apply { id = it } }
        val at = arrayOf(MotionEvent.PointerCoords(), MotionEvent.PointerCoords().apply { x = 3f; y = 4f })
        // The second finger's POINTER_DOWN carries its index (1) in the action.
        val action = MotionEvent.ACTION_POINTER_DOWN or (1 shl MotionEvent.ACTION_POINTER_INDEX_SHIFT)
        // Pointer count 2 with the arrays above; pressure and size are 1 and every other field is
        // zero.
        view.onTouchEvent(MotionEvent.obtain(0, 0, action, 2, fingers, at, 0, 0, 1f, 1f, 0, 0, 0, 0))
        val spacing = ScaleBarcodeView::class.java.getDeclaredField("initialPinchDistance").apply { isAccessible = true }.getFloat(view)
        // The spacing from (0, 0) to (3, 4) is the square root of 9 + 16, which is 5; it is read
        // by reflection from the private field.
        assertEquals(5f, spacing, 0f)
    }
}
