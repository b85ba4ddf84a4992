package app.wifilocation

import android.view.View
import com.example.wifi6.R
import com.example.wifi6.ui.wifi_location.WifiLocationActivity

// action 0 toggles the status text and guideline, any other action closes the screen
class ButtonClickListener(private val activity: WifiLocationActivity, val action: Int) : View.OnClickListener {

    override fun onClick(p0: View?) {
        when(action) {
            0 -> {
                // This flips the flag. The text is first set to the started string, and only when
                // the flag is now true is it replaced with the finished string and the guideline
                // moved to 0.28; otherwise the guideline goes to 0.4.
                activity.started = activity.started xor true

                activity.binding.tvStatus.text = (activity.getString(R.string.started))

                val percent = if(activity.started) {
                    (activity.binding.tvStatus.setText(activity.getString(R.string.finished)))
                    .28f
                } else .4f

                activity.binding.guideline.setGuidelinePercent(percent)
            }
            else -> activity.finish()
        }
    }
}
