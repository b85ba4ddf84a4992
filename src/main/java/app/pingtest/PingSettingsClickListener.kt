/*
 * Switches the ping settings screen between a locked view and an edit mode tracked by the
 * activity's busy flag. Both fields are validated before their values are stored in
 * pingPreferences.value.
 */
package app.pingtest

import android.view.View
import com.example.wifi6.R
import com.example.wifi6.ui.ping_test.PingSettingsActivity

class PingSettingsClickListener(
    val activity: PingSettingsActivity,
    val action: Int
) : View.OnClickListener {

    // Action 0 closes the screen; any other value switches between editing and saving the settings.
    override fun onClick(view: View?) {
        when (action) {
            0 -> {
                activity.finish()
            }
            else -> {
                // When busy is true the fields are currently editable, so this click is a save
                // attempt.
                if (activity.busy) {
                    // toIntOrNull gives null for empty or non-numeric text, so "" or "abc" shows
                    // the error just as 0 or 51 does.
                    val pingNumber = activity.binding.etPingNumber.text.toString().toIntOrNull()
                    if (pingNumber == null || pingNumber !in 1..50) {
                        activity.binding.tvPingNumberError.visibility = View.VISIBLE
                    } else {
                        activity.binding.tvPingNumberError.visibility = View.GONE
                    }
                    val pingDelay = activity.binding.etPingDelay.text.toString().toIntOrNull()
                    // The delay must be 50 to 1000 inclusive: 50 and 1000 pass, while 49 shows the
                    // error.
                    if (pingDelay == null || pingDelay !in 50..1000) {
                        activity.binding.tvPingDelayError.visibility = View.VISIBLE
                    } else {
                        activity.binding.tvPingDelayError.visibility = View.GONE
                    }
                    // Saving goes ahead only when both error labels are hidden; otherwise busy
                    // stays true and the fields stay enabled for correction.
                    if (activity.binding.tvPingDelayError.visibility == View.GONE && activity.binding.tvPingNumberError.visibility == View.GONE) {
                        activity.binding.actionButton.text = activity.getString(
                            R.string.change
                        )
                        // Both values are non-null here because a null would have shown an error,
                        // and they are written into the existing preferences object.
                        activity.pingPreferences.value.apply {
                            pingDelay?.let { this.pingDelay = pingDelay }
                            pingNumber?.let { this.pingNumber = pingNumber }
                        }
                        activity.binding.etPingNumber.apply {
                            setBackgroundResource(R.drawable.bg_edit_text_disabled)
                            isEnabled = false
                        }
                        activity.binding.etPingDelay.apply {
                            setBackgroundResource(R.drawable.bg_edit_text_disabled)
                            isEnabled = false
                        }
                        // busy is now false, so the next click takes the branch that unlocks the
                        // fields.
                        activity.busy = !activity.busy
                    }
                } else {
                    // This enters edit mode: the button becomes a save action and both fields are
                    // enabled before busy turns true.
                    activity.binding.actionButton.text = activity.getString(
                        R.string.cpt_save
                    )
                    activity.binding.etPingNumber.apply {
                        setBackgroundResource(R.drawable.bg_edit_text)
                        isEnabled = true
                    }
                    activity.binding.etPingDelay.apply {
                        setBackgroundResource(R.drawable.bg_edit_text)
                        isEnabled = true
                    }
                    activity.busy = !activity.busy
                }
            }
        }
    }

}
