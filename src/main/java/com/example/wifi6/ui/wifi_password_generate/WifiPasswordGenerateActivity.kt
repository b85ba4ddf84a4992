/*
 * Shows a generated password with four option switches, a length counter and a native ad. The user
 * can regenerate the password, change its length and copy it. Password state lives in the injected
 * PasswordGenerator: setupViews shows each of its messages as a short toast and passes each
 * generated password to a PasswordCopyHandler. setupListeners puts the current length on screen
 * and runs one PasswordOptionClickListener at once with no view. It then binds listeners of that
 * type, told apart by their second argument, to the back, increase, decrease and generate
 * controls. updateStrengthIcons sets the two length-button icons from the generator's length and
 * is not called within this class.
 */
package com.example.wifi6.ui.wifi_password_generate

import adconfig.AdType
import ads.NativeAdManager
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.Switch
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.BaseActivity
import androidx.viewbinding.ViewBindings
import databinding.AdContainerBinding
import databinding.WifiPasswordGenerateBinding
import extensions.onClick as setDebouncedClickListener
import nativead.NativeAdController
import org.koin.android.ext.android.inject
import app.passwordgen.PasswordCopyHandler
import app.passwordgen.PasswordGenerator
import app.passwordgen.PasswordOptionClickListener

/**
 * The binding is built by inflateBinding and read through BaseActivity's binding property, cast to
 * WifiPasswordGenerateBinding at each use.
 */
class WifiPasswordGenerateActivity : BaseActivity<WifiPasswordGenerateBinding>() {

    /**
     * Resolved lazily by Koin on first access; its length is read both in setupListeners and in
     * updateStrengthIcons.
     */
    val passwordGenerator: PasswordGenerator by inject()
    /**
     * Resolved lazily by Koin and used only in onSetup.
     */
    private val adManager: NativeAdManager by inject()
    /**
     * Created on first use, which is in onSetup.
     */
    private val nativeAdController by lazy { NativeAdController() }

    override fun inflateBinding(layoutInflater: LayoutInflater): WifiPasswordGenerateBinding {
        // Inflates with no parent and checks each required child in a fixed order; any missing
        // child skips to the throw at the end, with id holding that child's id.
        val view = layoutInflater.inflate(2131558450, null, false)
        // Tracks the id being looked up so a missing view can be reported by name
        var id = 2131362028
        val ivBack = ViewBindings.findChildViewById<AppCompatImageView>(view, 2131362028)
        if (ivBack != null) {
            id = 2131362034
            val btnCoppy = ViewBindings.findChildViewById<AppCompatImageView>(view, 2131362034)
            if (btnCoppy != null) {
                id = 2131362041
                val tvGenerate = ViewBindings.findChildViewById<TextView>(view, 2131362041)
                if (tvGenerate != null) {
                    id = 2131362048
                    val ivDecrease = ViewBindings.findChildViewById<AppCompatImageView>(view, 2131362048)
                    if (ivDecrease != null) {
                        id = 2131362050
                        val ivIncrease = ViewBindings.findChildViewById<AppCompatImageView>(view, 2131362050)
                        if (ivIncrease != null) {
                            id = 2131362234
                            val frAds = ViewBindings.findChildViewById<FrameLayout>(view, 2131362234)
                            if (frAds != null) {
                                id = 2131362310
                                val layoutNativeView = ViewBindings.findChildViewById<View>(view, 2131362310)
                                if (layoutNativeView != null) {
                                    val layoutNative = AdContainerBinding.bind(layoutNativeView)
                                    // The root is cast as soon as the ad layout is found; a root
                                    // of another type throws ClassCastException instead of the
                                    // missing-view error.
                                    val root = view as ConstraintLayout
                                    id = 2131362762
                                    // Checked for presence only: this container and the six
                                    // TextViews below must exist, but none of them is stored in
                                    // the binding.
                                    if (ViewBindings.findChildViewById<RelativeLayout>(view, 2131362762) != null) {
                                        id = 2131362889
                                        // The four switches are passed to the binding in lookup
                                        // order, first to fourth.
                                        val firstSwitch = ViewBindings.findChildViewById<Switch>(view, 2131362889)
                                        if (firstSwitch != null) {
                                            id = 2131362890
                                            val secondSwitch = ViewBindings.findChildViewById<Switch>(view, 2131362890)
                                            if (secondSwitch != null) {
                                                id = 2131362891
                                                val thirdSwitch = ViewBindings.findChildViewById<Switch>(view, 2131362891)
                                                if (thirdSwitch != null) {
                                                    id = 2131362892
                                                    val fourthSwitch = ViewBindings.findChildViewById<Switch>(view, 2131362892)
                                                    if (fourthSwitch != null) {
                                                        id = 2131362917
                                                        if (ViewBindings.findChildViewById<TextView>(view, 2131362917) != null) {
                                                            id = 2131362918
                                                            if (ViewBindings.findChildViewById<TextView>(view, 2131362918) != null) {
                                                                id = 2131362919
                                                                if (ViewBindings.findChildViewById<TextView>(view, 2131362919) != null) {
                                                                    id = 2131362930
                                                                    if (ViewBindings.findChildViewById<TextView>(view, 2131362930) != null) {
                                                                        id = 2131362932
                                                                        if (ViewBindings.findChildViewById<TextView>(view, 2131362932) != null) {
                                                                            id = 2131362933
                                                                            if (ViewBindings.findChildViewById<TextView>(view, 2131362933) != null) {
                                                                                id = 2131363020
                                                                                // The password and length views are the last two
                                                                                // required children; construction returns only when
                                                                                // both exist.
                                                                                val tvPassword =
                                                                                    ViewBindings.findChildViewById<TextView>(view, 2131363020)
                                                                                if (tvPassword != null) {
                                                                                    id = 2131363023
                                                                                    val tvLength =
                                                                                        ViewBindings.findChildViewById<TextView>(view, 2131363023)
                                                                                    if (tvLength != null) {
                                                                                        // Fourteen values are passed in constructor order;
                                                                                        // the containers and labels that were only checked
                                                                                        // above are not among them.
                                                                                        return WifiPasswordGenerateBinding(
                                                                                            root, ivBack, btnCoppy, tvGenerate,
                                                                                            ivDecrease, ivIncrease, frAds,
                                                                                            layoutNative, firstSwitch,
                                                                                            secondSwitch, thirdSwitch,
                                                                                            fourthSwitch, tvPassword, tvLength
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
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the last tried id into its package:type/name form for the message;
        // for example, a layout without the length label reports that view's name.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun setupViews() {
        // Each message emitted while the activity is at least started becomes a short toast.
        // LiveData redelivers its latest value to a new observer, so a message already held is
        // shown again when the activity is recreated.
        passwordGenerator.message.observe(this) {
            Toast.makeText(this@WifiPasswordGenerateActivity, it, Toast.LENGTH_SHORT)
                .show()
        }
        // One handler, created with 0 as its second argument, receives every generated password;
        // the bound method reference keeps that single instance for as long as the observer lives.
        passwordGenerator.generatedPassword.observe(this, PasswordCopyHandler(this, 0)::invoke)
    }

    override fun onSetup() {
        // Asks the injected manager for a native ad, then has the controller load a DEFAULT ad
        // into frAds, using the included layout's shimmer container.
        adManager.loadNativeAd(this)
        nativeAdController.apply {
            setAdContainer((binding as WifiPasswordGenerateBinding).frAds)
            setShimmerContainer((binding as WifiPasswordGenerateBinding).layoutNative.shimmerContainerNative)
            loadAd(AdType.DEFAULT)
        }
    }

    /**
     * A password is generated before any listener is attached, so the field has a value as soon
     * as the screen opens.
     */
    override fun setupListeners() {
        (binding as WifiPasswordGenerateBinding).tvPasswordLength.text = passwordGenerator.length.toString()
        // Called directly with a null view, so this listener must not rely on the clicked view; a
        // listener with the same second argument is bound to tvGenerate below.
        PasswordOptionClickListener(this, 3).onClick(null)

        (binding as WifiPasswordGenerateBinding).ivBack.setOnClickListener(PasswordOptionClickListener(this, 0))
        (binding as WifiPasswordGenerateBinding).ivIncrease.setOnClickListener(PasswordOptionClickListener(this, 1))
        (binding as WifiPasswordGenerateBinding).ivDecrease.setOnClickListener(PasswordOptionClickListener(this, 2))
        (binding as WifiPasswordGenerateBinding).tvGenerate.setOnClickListener(PasswordOptionClickListener(this, 3))
        // The copied text is whatever is currently displayed, not a fresh password, so the
        // clipboard always matches the screen.
        (binding as WifiPasswordGenerateBinding).btnCoppy.setDebouncedClickListener(PasswordCopyHandler(this, 1))
    }

    // Swaps the length buttons' icons at the upper (24) and lower (8) bounds
    fun updateStrengthIcons() {
        // Uses >= so any length at or past 24 gets the upper-bound icon; for example, 24 and 25
        // set the same image and 23 sets the other.
        if (passwordGenerator.length >= 24) {
            (binding as WifiPasswordGenerateBinding).ivIncrease.setImageResource(2131231223)
        } else {
            (binding as WifiPasswordGenerateBinding).ivIncrease.setImageResource(2131231222)
        }

        // Likewise, <= covers any length at or below 8. At 16 both buttons show their in-range
        // icons; at 8 only the decrease icon changes and the increase icon stays as it is.
        if (passwordGenerator.length <= 8) {
            (binding as WifiPasswordGenerateBinding).ivDecrease.setImageResource(2131231211)
        } else {
            (binding as WifiPasswordGenerateBinding).ivDecrease.setImageResource(2131231212)
        }
    }

}
