/*
 * A settings screen that shows the stored ping count and ping delay from AppPreferences in two
 * input fields it disables, so they cannot be edited here. inflateBinding looks up every required
 * child view and packs it into a PingSettingsBinding, or throws on the first one that is missing.
 * setupListeners clears the busy flag, fills both fields from the lazily resolved preferences and
 * attaches PingSettingsClickListener to the back and action buttons. dispatchTouchEvent hides the
 * keyboard on taps outside the focused field and passes every event on.
 */
package com.example.wifi6.ui.ping_test

import android.content.Context
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.BaseActivity
import app.ui.ComponentResolver
import androidx.viewbinding.ViewBindings
import databinding.PingSettingsBinding
import kotlin.LazyThreadSafetyMode
import app.pingtest.PingSettingsClickListener
import preferences.AppPreferences

class PingSettingsActivity : BaseActivity<PingSettingsBinding>() {

    /**
     * SYNCHRONIZED lazy runs the resolver once, on the first .value read in setupListeners. The
     * result is cast to AppPreferences, and that cast throws ClassCastException if the resolver
     * returns another type.
     */
    val pingPreferences = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { ComponentResolver(this, 16)() as AppPreferences }

    /**
     * Public mutable flag that every setupListeners call resets to false.
     */
    var busy = false

    // Hides the keyboard when the user taps outside the focused input field
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Only ACTION_DOWN is tested, so the focus decision is made once per gesture.
        // super.dispatchTouchEvent runs in every case, so the tap still reaches the view under it.
        if (ev.action == MotionEvent.ACTION_DOWN) {
            val view = currentFocus
            if (view is EditText) {
                val outRect = Rect()
                view.getGlobalVisibleRect(outRect)
                // rawX and rawY are screen coordinates, the same space getGlobalVisibleRect fills.
                // For a field at (0,100)-(1080,250), a tap at y=400 is outside, so focus clears
                // and the keyboard hides.
                if (!outRect.contains(ev.rawX.toInt(), ev.rawY.toInt())) {
                    view.clearFocus()
                    val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(view.windowToken, 0)
                }
            }
        }

        return super.dispatchTouchEvent(ev)

    }

    override fun inflateBinding(layoutInflater: LayoutInflater): PingSettingsBinding {
        // The layout is inflated with no parent and not attached, so the root is returned on its
        // own.
        val view = layoutInflater.inflate(2131558436, null, false)
        // missingId is moved to each id just before its lookup, so the exception below names the
        // first view that was not found.
        var missingId = 2131362028
        val btnBack = ViewBindings.findChildViewById<AppCompatImageView>(view, 2131362028)
        if (btnBack != null) {
            missingId = 2131362022
            val actionButton = ViewBindings.findChildViewById<TextView>(view, 2131362022)
            if (actionButton != null) {
                missingId = 2131362186
                val pingCountInput = ViewBindings.findChildViewById<AppCompatEditText>(view, 2131362186)
                if (pingCountInput != null) {
                    missingId = 2131362188
                    val pingTimeoutInput = ViewBindings.findChildViewById<AppCompatEditText>(view, 2131362188)
                    if (pingTimeoutInput != null) {
                        val root = view as ConstraintLayout
                        missingId = 2131362930
                        // This view must exist, but it is not stored in the binding.
                        if (ViewBindings.findChildViewById<TextView>(view, 2131362930) != null) {
                            missingId = 2131362976
                            val textFirst = ViewBindings.findChildViewById<TextView>(view, 2131362976)
                            if (textFirst != null) {
                                missingId = 2131362977
                                val textSecond = ViewBindings.findChildViewById<TextView>(view, 2131362977)
                                if (textSecond != null) {
                                    return PingSettingsBinding(
                                        root, btnBack, actionButton, pingCountInput,
                                        pingTimeoutInput, textFirst, textSecond
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null. getResourceName turns the numeric id into
        // its resource name for the message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun setupViews() {
    }



    override fun setupListeners() {
        busy = false
        // The integer tells the shared listener class which action to run: 0 for the back button,
        // 1 for the action button.
        binding.btnBack.setOnClickListener(PingSettingsClickListener(this, 0))
        binding.actionButton.text = getString(2131951877)
        binding.etPingNumber.apply {
            setBackgroundResource(2131100949)
            // Both fields are disabled, so the stored values are only displayed here. setText
            // shows each number as its decimal string.
            isEnabled = false
            setText(pingPreferences.value.pingNumber.toString())
        }
        binding.etPingDelay.apply {
            setBackgroundResource(2131100949)
            isEnabled = false
            setText(pingPreferences.value.pingDelay.toString())
        }
        binding.actionButton.setOnClickListener(PingSettingsClickListener(this, 1))
    }

    companion object {
        @JvmField
        val horizontal: Int = 0
    }
}
