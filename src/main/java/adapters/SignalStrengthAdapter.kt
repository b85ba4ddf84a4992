/*
 * Shows WifiModel rows, each labelled with a signal tier chosen from its levelStrength. Being a
 * ListAdapter, it receives items through submitList and reads them with getItem instead of keeping
 * its own list. Each bind turns the level into a SignalStrengthModel holding a label from the
 * activity's strings, a level drawable and a background drawable. These are applied to the state
 * text, the indicator image and the SSID text. onCreateViewHolder checks four views by id and
 * throws if any is absent.
 */
package adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.example.wifi6.R
import com.example.wifi6.data.model.SignalStrengthModel
import com.example.wifi6.data.model.WifiModel
import com.example.wifi6.ui.signal_strength.SignalStrengthActivity
import com.example.wifi6.utils.widget.MarqueeTextView
import androidx.viewbinding.ViewBindings
import databinding.WifiItemBinding

class SignalStrengthAdapter(private val mContext: SignalStrengthActivity) :
    ListAdapter<WifiModel, RecyclerView.ViewHolder>(ItemDiffCallback(2)) {
    /**
     * Exposes the activity so that label strings resolve through its resources.
     */
    val context
        get() = mContext

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = (holder as SignalViewHolder)
        val wifiModel = getItem(position)
        val signalStrengthModel = wifiModel.run {
            // Branches are tried top to bottom, so the first lower bound that is met wins: -50
            // takes the first tier, -65 the second, -75 the third, -90 the fourth, and -100 or
            // lower falls to else.
            when {
                levelStrength >= -50 -> {
                    SignalStrengthModel(
                        context.getString(R.string.txt_signal_strength_xm),
                        R.drawable.battery_100,
                        R.drawable.bg_signal_strength_xm
                    )
                }

                levelStrength >= -70 -> {
                    SignalStrengthModel(
                        context.getString(R.string.txt_signal_strength_tot),
                        R.drawable.battery_50,
                        R.drawable.bg_signal_strength_tot
                    )
                }

                levelStrength >= -80 -> {
                    SignalStrengthModel(
                        context.getString(R.string.txt_signal_strength_tb),
                        R.drawable.battery_25,
                        R.drawable.bg_signal_strength_tb
                    )
                }

                // Levels below -80 all get the same label and drawables, whether they land in this
                // branch or in else.
                levelStrength > -100 -> {
                    SignalStrengthModel(
                        context.getString(R.string.txt_signal_strength_yeu),
                        R.drawable.battery_10,
                        R.drawable.bg_signal_strength_yel
                    )
                }

                else -> SignalStrengthModel(
                    context.getString(R.string.txt_signal_strength_yeu),
                    R.drawable.battery_10,
                    R.drawable.bg_signal_strength_yel
                )
            }
        }
        viewHolder.binding.run {
            txtSsid.text = wifiModel.ssid
            (txtState as MarqueeTextView).run {
                setBackgroundResource(signalStrengthModel.resBg)
                text = signalStrengthModel.name
            }
            (indicator as ImageView).setImageResource(signalStrengthModel.resLevel)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(2131558561, parent, false)
        // Each lookup records its id so a missing view can be reported by name
        var missingId = 2131361950
        // This view is checked for presence only and is not kept in the binding.
        if (ViewBindings.findChildViewById<AppCompatImageView>(view, 2131361950) != null) {
            val layout = view as ConstraintLayout
            missingId = 2131362305
            val indicator = ViewBindings.findChildViewById<ImageView>(view, 2131362305)
            if (indicator != null) {
                missingId = 2131363018
                val txtSsid = ViewBindings.findChildViewById<MarqueeTextView>(view, 2131363018)
                if (txtSsid != null) {
                    missingId = 2131363031
                    val txtState = ViewBindings.findChildViewById<MarqueeTextView>(view, 2131363031)
                    if (txtState != null) {
                        val binding = WifiItemBinding(layout, layout, indicator, txtSsid, txtState, 0)
                        return SignalViewHolder(this, binding)
                    }
                }
            }
        }
        // The exception names whichever id was recorded last before the failed lookup.
        val message = "Missing required view with ID: " + view.resources.getResourceName(missingId)
        throw NullPointerException(message)
    }
}
