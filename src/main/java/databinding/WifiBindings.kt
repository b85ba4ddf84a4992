/*
 * Holds the views of the Wi-Fi list, show-password, password prompt, saved password row and Wi-Fi
 * location screens. The first three build themselves from a layout. Their lookups use findViewById
 * with !!, so a missing id throws NullPointerException during inflate. The last two are filled by
 * their constructors only.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.example.wifi6.R

// Views of the Wi-Fi list screen (layout activity_wifi_list).
class WifiListBinding(
    private val rootView: View,
    val ivCartShopping: ImageView,
    val rvWifiList: RecyclerView,
    val progressLoading: View,
    val emptyWifi: View,
    val frAds: FrameLayout,
    val flShimmerNative: AdContainerBinding,
) : ViewBinding {
    /**
     * Returns the inflated layout's root view.
     */
    override fun getRoot() = rootView

    companion object {
        fun inflate(inflater: LayoutInflater): WifiListBinding {
            // Inflated with no parent and not attached; the caller places the root.
            val v = inflater.inflate(R.layout.activity_wifi_list, null, false)
            // Arguments match the constructor order. AdContainerBinding.bind casts
            // fl_shimmer_native to ShimmerFrameLayout, so any other widget type there throws
            // ClassCastException.
            return WifiListBinding(v, v.findViewById<ImageView>(R.id.iv_cart_shopping)!!, v.findViewById<RecyclerView>(R.id.rv_wifi_list)!!,
                v.findViewById<View>(R.id.progress_loading)!!, v.findViewById<View>(R.id.empty_wifi)!!, v.findViewById<FrameLayout>(R.id.fr_ads)!!,
                AdContainerBinding.bind(v.findViewById<View>(R.id.fl_shimmer_native)!!))
        }
    }
}

// Views of the show-password screen (layout activity_show_password).
class ActivityShowPasswordBinding(
    private val rootView: View,
    val btnBack: View,
    val btnCopy: View,
    val rvPassword: RecyclerView,
    val frAds: FrameLayout,
    val includeNative: AdContainerBinding,
) : ViewBinding {
    /**
     * The root of activity_show_password, as returned by inflate below.
     */
    override fun getRoot() = rootView

    companion object {
        fun inflate(inflater: LayoutInflater): ActivityShowPasswordBinding {
            val v = inflater.inflate(R.layout.activity_show_password, null, false)
            // Five lookups plus the nested ad binding. btnBack and btnCopy are plain Views, so any
            // widget type with those ids fits.
            return ActivityShowPasswordBinding(v, v.findViewById<View>(R.id.btn_back)!!, v.findViewById<View>(R.id.btn_copy)!!,
                v.findViewById<RecyclerView>(R.id.rv_password)!!, v.findViewById<FrameLayout>(R.id.fr_ads)!!, AdContainerBinding.bind(v.findViewById<View>(R.id.include_native)!!))
        }
    }
}

// Views of the password prompt (layout dialog_password).
class DialogPasswordBinding(
    private val rootView: View,
    val tvContent: TextView,
    val edtPassword: EditText,
    val btnEye: ImageView,
    val btCancel: View,
    val btOk: View,
) : ViewBinding {
    override fun getRoot() = rootView

    companion object {
        fun inflate(inflater: LayoutInflater): DialogPasswordBinding {
            val v = inflater.inflate(R.layout.dialog_password, null, false)
            // tvContent, edtPassword and btnEye must match their declared types; btCancel and btOk
            // may be any View.
            return DialogPasswordBinding(v, v.findViewById<TextView>(R.id.tv_content)!!, v.findViewById<EditText>(R.id.edt_password)!!,
                v.findViewById<ImageView>(R.id.btn_eye)!!, v.findViewById<View>(R.id.bt_cancel)!!, v.findViewById<View>(R.id.bt_ok)!!)
        }
    }
}

// Row of the saved passwords (layout item_password), built by WifiPasswordAdapter.
class PasswordItemBinding(
    private val rootView: LinearLayout,
    val imgAds: ImageView,
    val line: View,
    val textView5: LinearLayout,
    val txtSsid: TextView,
    val txtPasswordHide: TextView,
    val txtPasswordShow: TextView,
    val txtShowHide: TextView,
    val layoutToggle: LinearLayoutCompat,
) : ViewBinding {
    /**
     * Row root. txtPasswordHide and txtPasswordShow are separate TextViews, and the txtShowHide
     * label is separate from both.
     */
    override fun getRoot() = rootView
}

// Views of the Wi-Fi location screen (layout activity_wifi_location), built by WifiLocationActivity.
class WifiLocationBinding(
    private val rootView: ConstraintLayout,
    val ivBack: AppCompatImageView,
    val tvWifiSettings: AppCompatTextView,
    val frAds: FrameLayout,
    val layoutNative: AdContainerBinding,
    val guideline: Guideline,
    val progressLoading: FrameLayout,
    val rvWifi: RecyclerView,
    val tvStatus: TextView,
) : ViewBinding {
    /**
     * progressLoading is a FrameLayout and layoutNative a nested AdContainerBinding; the guideline
     * is held as well.
     */
    override fun getRoot() = rootView
}
