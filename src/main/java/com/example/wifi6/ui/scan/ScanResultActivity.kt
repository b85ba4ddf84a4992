/*
 * Shows the network that a QR scan produced. setupListeners reads the GenerateWifiModel from the
 * "model_result_scan" extra and wires the buttons: ScanResultClickListener kinds 0 to 3 for back,
 * connect, close and copy, and DispatchLambda kind 19 for share. setupViews then fills in the
 * SSID, password and security type, or hides the result layout and shows the failure text.
 */
package com.example.wifi6.ui.scan

import R.DispatchLambda
import R.SwitchedLambda
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.core.app.ActivityCompat
import androidx.core.content.IntentCompat
import androidx.viewbinding.ViewBinding
import app.ui.BaseActivity
import com.example.wifi6.R
import com.example.wifi6.data.model.GenerateWifiModel
import wifi.scan.ScanResultClickListener

/** The scanned Wi-Fi network with copy, share and connect, or the failed state for other codes. */
class ScanResultActivity : BaseActivity<ViewBinding>() {

    /**
     * Null until setupListeners reads the extra, and it stays null if the intent carries no model.
     */
    var wifiModel: GenerateWifiModel? = null

    override fun inflateBinding(inflater: LayoutInflater): ViewBinding {
        val view = inflater.inflate(R.layout.activity_scan_result, null, false)
        return ViewBinding { view }
    }

    override fun setupListeners() {
        // IntentCompat's typed lookup works across API levels and returns null when the extra is
        // absent.
        wifiModel = IntentCompat.getParcelableExtra(intent, "model_result_scan", GenerateWifiModel::class.java)
        find<View>(R.id.iv_back).setOnClickListener(ScanResultClickListener(this, 0))
        find<View>(R.id.btn_connect).setOnClickListener(ScanResultClickListener(this, 1))
        find<View>(R.id.btn_close).setOnClickListener(ScanResultClickListener(this, 2))
        find<View>(R.id.btn_copy).setOnClickListener(ScanResultClickListener(this, 3))
        find<View>(R.id.btn_share).setOnClickListener(DispatchLambda(this, 19)::onClick)
    }

    override fun setupViews() {
        // Copied into a local so the smart cast to non-null holds inside the branch.
        val model = wifiModel
        // Kind 13 reads the "result_state" extra.
        if (SwitchedLambda(this, 13)() as Boolean && model != null) {
            find<TextView>(R.id.tv_ssid).text = model.ssid
            find<TextView>(R.id.tv_password).text = model.password
            find<TextView>(R.id.tv_security).text = model.authenticationMode.value
        } else {
            find<View>(R.id.layout_result).visibility = View.GONE
            find<View>(R.id.tv_failed).visibility = View.VISIBLE
        }
    }

    /**
     * requireViewById throws IllegalArgumentException when the id is not in the layout, so it
     * never returns null.
     */
    private fun <T : View> find(id: Int): T = ActivityCompat.requireViewById(this, id)
}
