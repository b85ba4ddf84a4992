/*
 * Lists networks with their passwords, one row per WifiModel in wifiModels, a list that callers
 * fill and refresh. Binding depends on position: the divider is hidden on the first row and
 * textView5 is shown only on the last, so both change when items are inserted or removed and
 * affected rows need rebinding. showPassword chooses between the plain password and the hidden
 * view, and sets the toggle's label to match. Tapping the toggle area passes the model to
 * onItemClick. onCreateViewHolder checks ten ids in a fixed order and throws, naming the first one
 * absent.
 */
package adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.example.wifi6.R
import com.example.wifi6.data.model.WifiModel
import com.example.wifi6.ui.show_password.ShowPasswordActivity
import androidx.viewbinding.ViewBindings
import databinding.PasswordItemBinding
import extensions.hide
import extensions.show
import extensions.show as showIcon

class WifiPasswordAdapter(private val mContext: ShowPasswordActivity) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var onItemClick: (WifiModel) -> Unit = {}
    val wifiModels = ArrayList<WifiModel>()

    val context
        get() = mContext

    override fun getItemCount() = wifiModels.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = (holder as PasswordViewHolder)
        val wifiModel = wifiModels[position]
        viewHolder.binding.run {
            // Both branches set the divider, so a recycled row moved to or from position 0 is
            // corrected.
            if (position == 0) {
                line.hide()
            } else {
                line.show()
            }
            // With a single item, that row is both first and last, so its divider is hidden and
            // textView5 is shown.
            textView5.visibility =
                if (position == viewHolder.adapter.wifiModels.size - 1) View.VISIBLE else View.GONE
            txtSsid.text = wifiModel.ssid
            // Both branches set the visibility of both password views, so the row's state always
            // follows the model's current flag.
            if (wifiModel.showPassword) {
                txtShowHide.text = context.getString(R.string.txt_hide_password)
                txtPasswordShow.show()
                // The password text is written only in the shown state; in the hidden state
                // txtPasswordShow keeps older text but is not visible.
                txtPasswordShow.text = wifiModel.password
                txtPasswordHide.hide()
                // showIcon is extensions.show imported under another name, so it makes imgAds
                // visible just as show does.
                imgAds.showIcon()
            } else {
                txtShowHide.text = context.getString(R.string.txt_show_password)
                txtPasswordShow.hide()
                txtPasswordHide.show()
                // showAds is read only while the password is hidden.
                if (wifiModel.showAds) {
                    imgAds.showIcon()
                } else {
                    imgAds.show()
                }
            }
            // Replaced on each bind so the click passes the model now shown in this row.
            layoutToggle.setOnClickListener {
                viewHolder.adapter.onItemClick(wifiModel)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(2131558560, parent, false)
        // Each lookup records its id so a missing view can be reported by name
        var missingId = 2131361950
        // These first two views are checked for presence only and are not kept in the binding.
        if (ViewBindings.findChildViewById<AppCompatImageView>(view, 2131361950) != null) {
            missingId = 2131362044
            if (ViewBindings.findChildViewById<ConstraintLayout>(view, 2131362044) != null) {
                missingId = 2131362299
                val imgAds = ViewBindings.findChildViewById<ImageView>(view, 2131362299)
                if (imgAds != null) {
                    missingId = 2131362376
                    val line = ViewBindings.findChildViewById<View>(view, 2131362376)
                    if (line != null) {
                        missingId = 2131362929
                        val textView5 = ViewBindings.findChildViewById<LinearLayout>(view, 2131362929)
                        if (textView5 != null) {
                            missingId = 2131363018
                            val txtSsid = ViewBindings.findChildViewById<TextView>(view, 2131363018)
                            if (txtSsid != null) {
                                missingId = 2131363024
                                val txtPasswordHide = ViewBindings.findChildViewById<TextView>(view, 2131363024)
                                if (txtPasswordHide != null) {
                                    missingId = 2131363025
                                    val txtPasswordShow = ViewBindings.findChildViewById<TextView>(view, 2131363025)
                                    if (txtPasswordShow != null) {
                                        missingId = 2131363029
                                        val txtShowHide = ViewBindings.findChildViewById<TextView>(view, 2131363029)
                                        if (txtShowHide != null) {
                                            missingId = 2131363031
                                            val layoutToggle =
                                                ViewBindings.findChildViewById<LinearLayoutCompat>(view, 2131363031)
                                            if (layoutToggle != null) {
                                                // The root is cast only after every lookup succeeds,
                                                // so a root of another type fails with a
                                                // ClassCastException instead of the missing-view
                                                // message.
                                                val root = view as LinearLayout
                                                val binding = PasswordItemBinding(
                                                    root,
                                                    imgAds,
                                                    line,
                                                    textView5,
                                                    txtSsid,
                                                    txtPasswordHide,
                                                    txtPasswordShow,
                                                    txtShowHide,
                                                    layoutToggle
                                                )
                                                return PasswordViewHolder(this, binding)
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
        // The exception names the id recorded just before the lookup that returned null.
        val message = "Missing required view with ID: " + view.resources.getResourceName(missingId)
        throw NullPointerException(message)
    }
}

/**
 * Keeps the adapter reference so binding can read wifiModels' size and call onItemClick.
 */
class PasswordViewHolder(val adapter: WifiPasswordAdapter, val binding: PasswordItemBinding) : RecyclerView.ViewHolder(binding.root)
