/*
 * Shows the supported languages, marks the device language and the chosen one, and leads to the
 * home screen on first run or to the apply screen afterwards. Three values read lazily through
 * IntentExtrasLambda decide the behaviour: layoutMode, isFirstRun and a default tag.
 * setupListeners does the work. It calls the setupAds hook, sets up the done controls, builds the
 * list from saved settings, moves the device language to its saved position, sets the ticks for
 * the mode, then submits the list and wires row clicks. Subclasses override only setupAds. The
 * shared scrollOffset sets where the list starts in mode 2.
 */
package com.example.wifi6.ui.language

import android.content.Intent
import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.BaseActivity
import app.ui.ComponentResolver
import com.example.wifi6.ui.home.HomeActivity
import androidx.viewbinding.ViewBindings
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.gms.ads.nativead.MediaView
import databinding.AdContainerBinding
import databinding.LanguageBinding
import kotlinx.coroutines.launch
import languagedata.supportedLanguages
import app.language.LanguageAdapterFactory
import app.language.LanguageItem
import app.language.IntentExtrasLambda
import app.language.LanguageClickListener
import app.language.refreshSelection
import ads.NativeAdManager
import R.DispatchLambda
import nativead.NativeAdController
import extensions.hide as gone
import extensions.show as visible

abstract class LanguageActivity : BaseActivity<LanguageBinding>() {

    val languageAdapter by lazy { LanguageAdapterFactory() }
    /**
     * Produced by IntentExtrasLambda with index 3 and cast to Int on first access; a value of
     * another type throws ClassCastException there. The two values below are read the same way
     * with indexes 2 and 0.
     */
    val layoutMode: Int by lazy { IntentExtrasLambda(this, 3)() as Int }
    val isFirstRun: Boolean by lazy { IntentExtrasLambda(this, 2)() as Boolean }
    private val defaultTag by lazy { IntentExtrasLambda(this, 0)() as String }
    protected val adsEnabled by lazy { NativeAdController(this) }

    /**
     * Shared with subclasses, which read its settings in setupAds.
     */
    protected val adLoader by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { ComponentResolver(this, 4)() as NativeAdManager }

    // Binds the inflated layout by hand and fails on the first missing view
    override fun inflateBinding(inflater: LayoutInflater): LanguageBinding {
        val view = inflater.inflate(2131558430, null, false)
        // id tracks views in the main layout and nestedId tracks views inside the included ad
        // layout; each error names the ID last assigned.
        var id = 2131362028
        // The labelled block lets the ad branch jump to the main-layout error when the list or the
        // last TextView is missing.
        run lookup@{
            if (ViewBindings.findChildViewById<AppCompatImageView>(view, 2131362028) != null) {
                id = 2131362038
                val btnDone = ViewBindings.findChildViewById<TextView>(view, 2131362038)
                if (btnDone != null) {
                    id = 2131362236
                    val frAdsDup = ViewBindings.findChildViewById<FrameLayout>(view, 2131362236)
                    if (frAdsDup != null) {
                        id = 2131362309
                        val imvDone = ViewBindings.findChildViewById<ImageView>(view, 2131362309)
                        if (imvDone != null) {
                            id = 2131362311
                            val includeNativeView = ViewBindings.findChildViewById<View>(view, 2131362311)
                            if (includeNativeView != null) {
                                var nestedId = 2131361880
                                if (ViewBindings.findChildViewById<ImageView>(includeNativeView, 2131361880) != null) {
                                    nestedId = 2131361881
                                    if (ViewBindings.findChildViewById<TextView>(includeNativeView, 2131361881) != null) {
                                        nestedId = 2131361882
                                        if (ViewBindings.findChildViewById<TextView>(includeNativeView, 2131361882) != null) {
                                            nestedId = 2131361887
                                            if (ViewBindings.findChildViewById<TextView>(includeNativeView, 2131361887) != null) {
                                                nestedId = 2131361888
                                                if (ViewBindings.findChildViewById<MediaView>(includeNativeView, 2131361888) != null) {
                                                    nestedId = 2131362140
                                                    if (ViewBindings.findChildViewById<CardView>(includeNativeView, 2131362140) != null) {
                                                        // The included layout's root is cast without a check
                                                        // and is passed as both views of AdContainerBinding.
                                                        val shimmerContainerNative = includeNativeView as ShimmerFrameLayout
                                                        if (ViewBindings.findChildViewById<TextView>(includeNativeView, 2131362930) != null) {
                                                            val includeNative = AdContainerBinding(
                                                                shimmerContainerNative, shimmerContainerNative, 2
                                                            )
                                                            val root = view as ConstraintLayout
                                                            id = 2131362759
                                                            val rcvLanguages = ViewBindings.findChildViewById<RecyclerView>(view, 2131362759)
                                                            if (rcvLanguages != null) {
                                                                id = 2131362916
                                                                if (ViewBindings.findChildViewById<TextView>(view, 2131362916) != null) {
                                                                    return LanguageBinding(
                                                                        root, btnDone, frAdsDup, imvDone,
                                                                        includeNative, rcvLanguages
                                                                    )
                                                                }
                                                            }
                                                            // Leaves the block so the error uses id for the main
                                                            // layout instead of nestedId.
                                                            return@lookup
                                                        }
                                                        // Reached only when the last TextView inside the ad
                                                        // layout is missing, so the error names it.
                                                        nestedId = 2131362930
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                                // The name is looked up through the included view's resources.
                                val nestedName = includeNativeView.resources.getResourceName(nestedId)
                                throw NullPointerException("Missing required view with ID: $nestedName")
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun setupViews() {
        // Setup ads and RecyclerView in setupListeners() per navigation context
    }

    override fun setupListeners() {
        setupAds()

        // In mode 1 the done controls are set up only on first run; in every other mode they
        // always are. Both controls get listeners, though updateDoneButton shows only one.
        if (layoutMode == 1) {
            if (isFirstRun) {
                updateDoneButton()
                binding.btnDone.setOnClickListener { LanguageClickListener(this, 2).onClick(it) }
                binding.imvDone.setOnClickListener { LanguageClickListener(this, 3).onClick(it) }
            }
        } else {
            updateDoneButton()
            binding.btnDone.setOnClickListener { LanguageClickListener(this, 2).onClick(it) }
            binding.imvDone.setOnClickListener { LanguageClickListener(this, 3).onClick(it) }
        }

        // The device language falls back to the system locale when none is saved
        var currentSavedCode = settings.languageDevice
        // Only the language code of the first system locale is saved, for example "en" from en-US.
        if (currentSavedCode.isEmpty()) {
            settings.languageDevice = Resources.getSystem().configuration.locales[0].language
            currentSavedCode = settings.languageDevice
        }

        // toMutableList copies the list but not its items, so flags set below change the items
        // themselves.
        val validLanguages = supportedLanguages().toMutableList()

        var appActiveCode = validLanguages.find { it.code == currentSavedCode }?.code
        // When no supported language matches, the saved device code is used as it is, and the
        // index lookup below then finds nothing.
        if (appActiveCode.isNullOrEmpty()) {
            appActiveCode = settings.languageDevice
        }

        val activeIndex = validLanguages.indexOfFirst { it.code == appActiveCode }
        var sortedLanguages: List<LanguageItem> = validLanguages
        // When the code is not in the list, the first language is marked default and the order is
        // kept.
        if (activeIndex != -1) {
            validLanguages[activeIndex].isDefault = true
            // Position is 1-based and is kept within 1..list size. For example, position 3 in a
            // 10-item list puts the device language at index 2.
            val position = settings.deviceLanguagePosition
            // Moves the device language to the saved position of the list
            val active = validLanguages.withIndex().firstOrNull { it.value.code == appActiveCode }
            if (active != null) {
                val reordered = validLanguages.toMutableList()
                reordered.removeAt(active.index)
                // Clamping to reordered.size allows inserting at the end, and a position of 0 or
                // below puts the item first. For example, with 10 items and position 15, removing
                // leaves 9 and the item goes in at index 9, the last place.
                reordered.add((position - 1).coerceIn(0, reordered.size), active.value)
                sortedLanguages = reordered.toList()
            }
        } else {
            // Throws IndexOutOfBoundsException when supportedLanguages returns an empty list.
            validLanguages[0].isDefault = true
        }

        // validLanguages and sortedLanguages share the same items, so this tick also shows in the
        // sorted list.
        if (isFirstRun && layoutMode == 1) {
            validLanguages.forEach { item ->
                item.isChoose = item.code == settings.languageSelected
            }
        }

        // In mode 2 no row is marked default, and only the row whose code equals the default tag
        // is ticked.
        if (layoutMode == 2) {
            sortedLanguages.forEach { item ->
                item.isDefault = false
                item.isChoose = item.code == defaultTag
            }
        }

        languageAdapter.submitList(sortedLanguages)

        binding.rcvLanguages.layoutManager = LinearLayoutManager(this).apply {
            if (layoutMode == 2) {
                // Offsets the first row by minus scrollOffset; with the default 0 the list starts
                // at the top.
                scrollToPositionWithOffset(0, scrollOffset * -1)
            }
        }
        binding.rcvLanguages.adapter = languageAdapter

        // Every row tap is passed to DispatchLambda with index 14.
        languageAdapter.onItemClick = { item ->
            DispatchLambda(this, 14).invoke(item)
        }

        // runCatching only catches exceptions thrown while launching; anything thrown later inside
        // the coroutine is not caught here.
        runCatching {
            // The selection is refreshed only after the first run and outside mode 2.
            if (!isFirstRun && layoutMode != 2) {
                lifecycleScope.launch {
                    refreshSelection(this@LanguageActivity)
                }
            }
        }
    }

    /**
     * Called first in setupListeners and does nothing by default.
     */
    open fun setupAds() {
    }

    /**
     * finish removes this screen in both branches. After the first run the apply screen opens with
     * no transition animation.
     */
    fun openNextScreen() {
        if (isFirstRun) {
            startActivity(Intent(this, HomeActivity::class.java))
            finish()
        } else {
            startActivity(Intent(this, LanguageApplyActivity::class.java))
            finish()
            overridePendingTransition(0, 0)
        }
    }

    fun updateDoneButton() {
        // Only the exact value "tick" shows the icon; any other value, including an empty one,
        // shows the text button.
        val isTick = settings.languageTickNext == "tick"

        if (isTick) {
            binding.imvDone.visible()
            binding.btnDone.gone()
        } else {
            binding.imvDone.gone()
            binding.btnDone.visible()
        }
    }

    companion object {
        /**
         * Static, so it is shared by every LanguageActivity instance and by both subclasses.
         */
        var scrollOffset = 0
    }

}
