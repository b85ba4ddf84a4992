/*
 * Builds its own untitled Dialog with a transparent background and fills it with a subclass view
 * binding inflated in onCreateView. InfoDialog subclasses get a full-screen themed window with a
 * colored status bar whose icon shade follows the color's brightness. All other dialogs span the
 * full width and wrap their height. setupViews runs in onViewCreated, after the binding exists,
 * and show falls back to a state-loss commit when the normal show throws.
 */
package app.ui

import androidx.viewbinding.ViewBinding
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.example.wifi6.R
import dialogs.InfoDialog
import extensions.enableEdgeToEdgeFlags

abstract class BaseBindingDialogFragment<VB : ViewBinding> : DialogFragment() {

    private var viewBinding: VB? = null

    val binding: VB
        @JvmName("bindingProperty") get() = getBinding()

    private var myContext: Context? = null

    /**
     * Tries the fragment's context, then the host activity, then the context saved in onAttach,
     * and throws only if all three are null.
     */
    val contextOrFallback: Context
        get() = getContext() ?: activity ?: myContext ?: throw UninitializedPropertyAccessException("lateinit property myContext has not been initialized")

    fun getBinding(): VB {
        val viewBinding = viewBinding
        if (viewBinding != null) {
            return viewBinding
        }
        throw UninitializedPropertyAccessException("lateinit property binding has not been initialized")
    }

    abstract fun setupViews()

    abstract fun inflateBinding(inflater: LayoutInflater): VB

    fun showDialog(fragmentManager: FragmentManager) {
        // The canonical class name becomes the tag, and the JVM gives null for anonymous and local
        // classes.
        show(fragmentManager, javaClass.canonicalName)
    }

    public override fun onAttach(context: Context) {
        super.onAttach(context)
        myContext = context
    }

    public override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val contentView: View = RelativeLayout(activity)
        contentView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val isFullScreen = this is InfoDialog

        val dialog = if (isFullScreen) {
            Dialog(activity as FragmentActivity, R.style.InfoDialogTheme)
        } else {
            Dialog(activity as FragmentActivity)
        }
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(contentView)
        dialog.setCanceledOnTouchOutside(true)
        val window = dialog.window
        if (window != null) {
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, if (isFullScreen) ViewGroup.LayoutParams.MATCH_PARENT else ViewGroup.LayoutParams.WRAP_CONTENT)

            if (isFullScreen) {
                window.enableEdgeToEdgeFlags()

                // With no context, the status bar color and icon shade are skipped, but the dialog
                // is still returned.
                val context = getContext() ?: return dialog
                val statusBarColor = ContextCompat.getColor(context, R.color.info_dialog_status_bar)

                window.setStatusBarColor(statusBarColor)
                val insetsController = WindowInsetsControllerCompat(window, window.decorView)
                val r = statusBarColor
                // a is one minus the weighted luminance (0.299 R, 0.587 G and 0.114 B, over 255).
                // White gives 0, so the bar gets dark icons. Pure red gives 1 − 0.299 = 0.701, so
                // its icons stay light.
                val a = 1.0 - (0.299 * Color.red(r) + 0.587 * Color.green(r) + 0.114 *
                        Color.blue(r)) / 255
                insetsController.isAppearanceLightStatusBars = a < 0.5
            }
        }
        return dialog
    }

    public override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        viewBinding = inflateBinding(inflater)
        return getBinding().root
    }

    public override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The dialog can be dismissed by back press, and the earlier setCanceledOnTouchOutside
        // also lets outside touches close it.
        setCancelable(true)
        setupViews()
    }

    override fun show(fragmentManager: FragmentManager, tag: String?) {
        try {
            super.show(fragmentManager, tag)
        } catch (e: Exception) {
            // Any exception from the regular show leads to adding the fragment directly, with a
            // commit that allows state loss, so the dialog may be missing if the activity state is
            // later restored.
            val backStackRecord = fragmentManager.beginTransaction()
            backStackRecord.add(this, tag)
            backStackRecord.commitAllowingStateLoss()
        }
    }
}
