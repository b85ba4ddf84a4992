/*
 * Each binding here inflates its layout detached from any parent and looks up its views once,
 * while the object is constructed. findViewById followed by !! means a layout lacking an id fails
 * with NullPointerException at inflate time instead of at first use. OkCancelBinding does the OK
 * and Cancel lookups for four dialogs, whose subclasses add nothing but a factory naming their
 * layout.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.example.wifi6.R

// Bindings of the plain dialogs and of Settings, each inflated from its named layout.

class DialogCallbackBinding(private val rootView: View) : ViewBinding {
    /**
     * Property initializers run in order during construction, so both lookups happen before
     * inflate returns.
     */
    val tvStop: TextView = rootView.findViewById(R.id.tv_stop)!!
    val tvClose: TextView = rootView.findViewById(R.id.tv_close)!!
    override fun getRoot() = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater) = DialogCallbackBinding(inflater.inflate(R.layout.dialog_callback, null, false))
    }
}

/** OK/Cancel dialogs: image, image option, permission and full-screen intent share this shape. */
open class OkCancelBinding(private val rootView: View) : ViewBinding {
    /**
     * These lookups run in the base constructor, so every subclass layout must contain both bt_ok
     * and bt_cancel.
     */
    val btOk: TextView = rootView.findViewById(R.id.bt_ok)!!
    val btCancel: TextView = rootView.findViewById(R.id.bt_cancel)!!
    override fun getRoot() = rootView
}

/**
 * Only the factory differs; btOk and btCancel come from OkCancelBinding, so callers can treat the
 * four dialogs alike through the base type.
 */
class DialogImageBinding(rootView: View) : OkCancelBinding(rootView) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater) = DialogImageBinding(inflater.inflate(R.layout.dialog_image, null, false))
    }
}

class DialogImageOptionBinding(rootView: View) : OkCancelBinding(rootView) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater) =
            DialogImageOptionBinding(inflater.inflate(R.layout.dialog_image_option, null, false))
    }
}

class DialogPermissionBinding(rootView: View) : OkCancelBinding(rootView) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater) =
            DialogPermissionBinding(inflater.inflate(R.layout.dialog_permission, null, false))
    }
}

class DialogFullScreenIntentBinding(rootView: View) : OkCancelBinding(rootView) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater) =
            DialogFullScreenIntentBinding(inflater.inflate(R.layout.dialog_full_screen_intent, null, false))
    }
}

class DialogInfoBinding(private val rootView: View) : ViewBinding {
    /**
     * Content text plus two choices, Cancel and Agree; all three must be TextViews in dialog_info.
     */
    val tvContent: TextView = rootView.findViewById(R.id.tv_content)!!
    val tvCancel: TextView = rootView.findViewById(R.id.tv_cancel)!!
    val tvAgree: TextView = rootView.findViewById(R.id.tv_agree)!!
    override fun getRoot() = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater) = DialogInfoBinding(inflater.inflate(R.layout.dialog_info, null, false))
    }
}

/**
 * Eight lookups run at construction. Apart from tvLanguage, each is typed View, so any widget type
 * in the layout matches them.
 */
class ActivitySettingsBinding(private val rootView: View) : ViewBinding {
    val tvLanguage: TextView = rootView.findViewById(R.id.tv_language)!!
    val btnLanguage: View = rootView.findViewById(R.id.btn_language)!!
    val btnBack: View = rootView.findViewById(R.id.btn_back)!!
    val btnFeedback: View = rootView.findViewById(R.id.btn_feedback)!!
    val btnShare: View = rootView.findViewById(R.id.btn_share)!!
    val btnPolicy: View = rootView.findViewById(R.id.btn_policy)!!
    val btnMoreApp: View = rootView.findViewById(R.id.btn_more_app)!!
    val btnRateApp: View = rootView.findViewById(R.id.btn_rate_app)!!
    override fun getRoot() = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater) =
            ActivitySettingsBinding(inflater.inflate(R.layout.activity_settings, null, false))
    }
}
