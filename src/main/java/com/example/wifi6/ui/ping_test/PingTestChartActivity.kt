/*
 * Draws a live latency chart for the domain passed in the "domain" extra. setupListeners styles
 * the LineChart, builds one LineDataSet on the shared pingResults list, stores it in lineData,
 * then calls togglePing to start. togglePing either stops (clears running and pingCount and drops
 * handler callbacks) or, if the active network uses Wi‑Fi, cellular or Ethernet, sets running and
 * posts ProbeDispatchers on a main-thread Handler. measureLatency caps each PingProbe at five
 * seconds. onDestroy stops the same way togglePing does.
 */
package com.example.wifi6.ui.ping_test

import android.content.Context
import android.graphics.Color
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.BaseActivity
import app.ui.ComponentResolver
import app.pingtest.PingTestRepository
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.utils.Utils
import preferences.AppPreferences
import com.example.wifi6.data.model.PingModel
import androidx.viewbinding.ViewBindings
import com.github.mikephil.charting.charts.LineChart
import databinding.PingChartBinding
import kotlin.LazyThreadSafetyMode
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.withTimeout
import kotlin.jvm.internal.Ref
import app.pingtest.PingChartClickListener
import app.pingtest.PingProbe
import tasks.ProbeDispatchers
import java.util.ArrayList

class PingTestChartActivity : BaseActivity<PingChartBinding>() {
    var pingModel: PingModel? = null

    val pingPreferences = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { ComponentResolver(this, 19)() as AppPreferences }


    /**
     * Read from the intent on first access. A missing extra yields an empty string instead of
     * null.
     */
    private val domain = lazy { intent.getStringExtra("domain") ?: "" }
    /**
     * Exposes the same cached value that domain holds.
     */
    val linkDomain get() = domain.value
    val pingRepository = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { ComponentResolver(this, 20)() as PingTestRepository }

    var dragSensitivity: Float = 0.2f
    // The x of the last point; each ping adds 0.2.
    var pingInterval = 0f
    var running = false
    /**
     * Reset to 0 every time pinging stops, in togglePing or onDestroy.
     */
    var pingCount = 0
    /**
     * The same list instance is given to the LineDataSet, so entries added here belong to the
     * chart's data. It is cleared on each start.
     */
    val pingResults = ArrayList<Entry>()
    /**
     * Bound to the main looper, so posted runnables run on the UI thread.
     */
    val handler = Handler(Looper.getMainLooper())
    /**
     * Assigned in setupListeners. Reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var lineData: LineData


    // Returns the measured latency, or 0 when the probe was cancelled
    suspend fun measureLatency(domain: String): Float {
        // PingProbe writes its result into this holder, which starts at 0f.
        val result = Ref.FloatRef()
        try {
            // If the probe takes longer than 5000 ms, withTimeout cancels it and throws
            // TimeoutCancellationException. For example, a 6 s probe returns 0.
            withTimeout(5000L) { PingProbe(domain, result).run() }
        } catch (ce: TimeoutCancellationException) {
            ce.printStackTrace()
            result.element = 0.0f
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return result.element
    }

    override fun inflateBinding(layoutInflater: LayoutInflater): PingChartBinding {
        // The layout is inflated without a parent, so its root ConstraintLayout becomes the
        // binding root.
        val view = layoutInflater.inflate(2131558438, null, false)
        // missingId follows each lookup, so the exception names the first view that is absent.
        var missingId = 2131362028
        val btnBack = ViewBindings.findChildViewById<AppCompatImageView>(view, 2131362028)
        if (btnBack != null) {
            missingId = 2131362055
            val toggleButton = ViewBindings.findChildViewById<TextView>(view, 2131362055)
            if (toggleButton != null) {
                missingId = 2131362092
                val lineChart = ViewBindings.findChildViewById<LineChart>(view, 2131362092)
                if (lineChart != null) {
                    missingId = 2131362134
                    // This view and the two checked after it must exist, but none of the three is
                    // stored in the binding.
                    if (ViewBindings.findChildViewById<ConstraintLayout>(view, 2131362134) != null) {
                        val root = view as ConstraintLayout
                        missingId = 2131362925
                        if (ViewBindings.findChildViewById<TextView>(view, 2131362925) != null) {
                            missingId = 2131362930
                            if (ViewBindings.findChildViewById<TextView>(view, 2131362930) != null) {
                                missingId = 2131363001
                                val firstValueText = ViewBindings.findChildViewById<TextView>(view, 2131363001)
                                if (firstValueText != null) {
                                    missingId = 2131363013
                                    val secondValueText = ViewBindings.findChildViewById<TextView>(view, 2131363013)
                                    if (secondValueText != null) {
                                        missingId = 2131363014
                                        val thirdValueText = ViewBindings.findChildViewById<TextView>(view, 2131363014)
                                        if (thirdValueText != null) {
                                            missingId = 2131363021
                                            val fourthValueText = ViewBindings.findChildViewById<TextView>(view, 2131363021)
                                            if (fourthValueText != null) {
                                                missingId = 2131363034
                                                val domainText = ViewBindings.findChildViewById<TextView>(view, 2131363034)
                                                if (domainText != null) {
                                                    // Arguments follow PingChartBinding's constructor
                                                    // order. Several are TextViews, so a swap would
                                                    // compile and still wire the wrong views.
                                                    return PingChartBinding(
                                                        root, btnBack, toggleButton, lineChart,
                                                        firstValueText, secondValueText, thirdValueText,
                                                        fourthValueText, domainText
                                                    )
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun setupViews() {
    }

    override fun setupListeners() {
        binding.domainText.text = domain.value

        // Dragging stays on while scaling and pinch zoom are off, so the user can pan but not
        // zoom.
        val chart = binding.chartReport
        chart.description.isEnabled = false
        chart.setPinchZoom(false)
        chart.setDrawGridBackground(false)
        chart.isDragEnabled = true
        chart.setScaleEnabled(false)

        val axisLeft = chart.axisLeft
        // Seven left-axis labels, not forced. Setting axisMinimum to 0 keeps the baseline at zero,
        // so 0 ms points sit on the bottom edge.
        axisLeft.setLabelCount(7, false)
        axisLeft.gridColor = Color.parseColor("#E5E6EB")
        axisLeft.setDrawAxisLine(false)
        axisLeft.axisMinimum = 0.0f

        val xAxis = chart.xAxis
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        xAxis.setDrawGridLines(false)
        // Granularity 1 stops the x-axis from placing steps finer than 1, and its labels are
        // hidden anyway.
        xAxis.granularity = 1.0f
        xAxis.isGranularityEnabled = true
        xAxis.setDrawLabels(false)

        chart.axisRight.isEnabled = false
        chart.legend.isEnabled = false


        chart.setExtraLeftOffset(0f)
        chart.setExtraTopOffset(0f)
        chart.setExtraRightOffset(0f)
        // Only the bottom gets extra space, 50 (taken as dp by the library).
        chart.setExtraBottomOffset(50f)

        // Built on pingResults itself, not a copy. The empty label is never shown because the
        // legend is disabled.
        val dataSet = LineDataSet(pingResults, "")
        dataSet.color = Color.parseColor("#4CD263")
        dataSet.setDrawFilled(true)
        dataSet.fillColor = Color.GREEN
        dataSet.setDrawCircles(false)
        dataSet.mode = LineDataSet.Mode.CUBIC_BEZIER
        // Text size 0 and setDrawValues(false) together remove the per-point value labels.
        dataSet.valueTextSize = Utils.convertDpToPixel(0.0f)
        dataSet.calcMinMax()
        dataSet.setDrawValues(false)

        // Kept in a field so later code can refer to the chart's data object.
        lineData = LineData(dataSet)
        binding.chartReport.data = lineData
        binding.chartReport.invalidate()


        // Code 0 goes to the status text and code 1 to the back button.
        binding.statusText.setOnClickListener(PingChartClickListener(this, 0))
        binding.btnBack.setOnClickListener(PingChartClickListener(this, 1))


        // running is false at this point, so this call starts pinging as soon as the chart is set
        // up.
        togglePing()
    }



    override fun onDestroy() {
        super.onDestroy()

        running = false
        pingCount = 0
        // A null token removes every pending runnable and message on this handler, which ends the
        // posted probe loop.
        handler.removeCallbacksAndMessages(null)
        binding.statusText.text = getString(2131952161)
    }


    fun togglePing() {
        // Stop branch: clears state, drops pending work and shows the stopped label.
        if (running) {
            running = false
            pingCount = 0
            handler.removeCallbacksAndMessages(null)
            binding.statusText.text = getString(2131952161)
        } else {
            // Start branch: earlier points are cleared before checking the network.
            pingResults.clear()

            val cm = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val n = cm.activeNetwork
            if (n != null) {
                val nc = cm.getNetworkCapabilities(n)
                // Proceeds only if the active network has capabilities that include Wi‑Fi,
                // cellular or Ethernet transport.
                if (nc != null && (nc.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                    nc.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                    nc.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET))) {
                        val b = binding
                        b.statusText.text = getString(2131952202)
                        running = true
                        // running is set before the post, so the posted work sees the loop as
                        // active. The method returns here to skip the toast.
                        handler.post(ProbeDispatchers(this, 16))
                        return
                }
            }
            // Reached when there is no active network, no capabilities or none of the three
            // transports. running stays false and only a toast is shown.
            val noInternet = getString(2131952146)
            Toast.makeText(this, noInternet, Toast.LENGTH_SHORT).show()

        }
    }


    companion object {
        @JvmField
        val horizontal: Int = 0
    }
}
