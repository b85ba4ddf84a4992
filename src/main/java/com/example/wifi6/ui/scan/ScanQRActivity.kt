/*
 * Runs a one-shot QR scan. setupListeners finds and links the barcode and viewfinder views, and
 * asks for the camera if needed; onResume starts the preview and a decode only while permission is
 * held, and onPause pauses the view. Decoded text goes to ScanStateHolder.parse, and its
 * wifiModel, observed in setupViews, passes results to QrResultLauncher.
 */
package com.example.wifi6.ui.scan

import android.Manifest
import android.content.pm.PackageManager
import android.view.LayoutInflater
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding
import app.ui.BaseActivity
import app.ui.ComponentResolver
import com.example.wifi6.R
import com.example.wifi6.utils.widget.CustomViewfinderView
import com.example.wifi6.utils.widget.ScaleBarcodeView
import wifi.scan.QrResultLauncher
import wifi.scan.ScanStateHolder

/** Camera preview in a viewfinder; a decoded code goes to ScanResultActivity through QrResultLauncher. */
class ScanQRActivity : BaseActivity<ViewBinding>() {

    // Index 22 resolves ScanStateHolder.
    private val scanState by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { ComponentResolver(this, 22)() as ScanStateHolder }
    /**
     * Set in setupListeners. onPause and startScan use it, so setupListeners must have run before
     * either of them.
     */
    private lateinit var barcodeView: ScaleBarcodeView
    // Once granted, the preview starts in onResume, which follows the permission dialog.
    private val cameraPermission = registerForActivityResult(ActivityResultContracts.RequestPermission()) { }

    /**
     * The binding is a lambda that returns the inflated root. No generated view fields exist, so
     * views are looked up by id.
     */
    override fun inflateBinding(inflater: LayoutInflater): ViewBinding {
        val view = inflater.inflate(R.layout.activity_scan_qr, null, false)
        return ViewBinding { view }
    }

    override fun setupListeners() {
        barcodeView = ActivityCompat.requireViewById(this, R.id.barcode_view)
        // Links the viewfinder overlay to this barcode view's camera preview.
        ActivityCompat.requireViewById<CustomViewfinderView>(this, R.id.viewfinder_view).setCameraPreview(barcodeView)
        ActivityCompat.requireViewById<View>(this, R.id.iv_back).setOnClickListener { finish() }
        // If the user refuses, nothing starts here; onResume checks the permission again on every
        // visit.
        if (!hasCameraPermission()) cameraPermission.launch(Manifest.permission.CAMERA)
    }

    override fun setupViews() {
        scanState.wifiModel.observe(this, QrResultLauncher(this))
    }

    override fun onResume() {
        super.onResume()
        // The check repeats because access can change while the screen is in the background.
        if (hasCameraPermission()) startScan()
    }

    override fun onPause() {
        super.onPause()
        barcodeView.pause()
    }

    private fun hasCameraPermission() =
        ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED

    // One decode per visit: coming back from the result screen scans again.
    private fun startScan() {
        barcodeView.resume()
        // Only the decoded text goes to parse; what parse posts to wifiModel then reaches
        // QrResultLauncher.
        barcodeView.decodeSingle { result -> scanState.parse(result.text) }
    }
}
