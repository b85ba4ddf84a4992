/*
 * Shows the selected language's flag and name while applyLanguage runs in the activity's lifecycle
 * scope. setupListeners looks up the selected language, starts the apply job and wires the back
 * control. The job handle is kept so that back and onDestroy can cancel it. Going back opens
 * LanguageSecondActivity in screen type 2 with the selected code and closes this screen.
 */
package com.example.wifi6.ui.language

import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import app.ui.BaseActivity
import androidx.viewbinding.ViewBindings
import databinding.LanguageApplyBinding
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import languagedata.supportedLanguages
import app.language.LanguageItem
import app.language.applyLanguage
import android.content.Intent

class LanguageApplyActivity : BaseActivity<LanguageApplyBinding>() {

    /**
     * Only the latest apply job is tracked here.
     */
    private var applyJob: Job? = null
    /**
     * Null when no supported language has the saved selected code; the flag and name then keep
     * what the layout shows.
     */
    internal var selectedLanguage: LanguageItem? = null

    // Binds the inflated layout by hand and fails on the first missing view
    override fun inflateBinding(inflater: LayoutInflater): LanguageApplyBinding {
        val view = inflater.inflate(2131558431, null, false)
        var id = 2131362038
        val layoutBackApply = ViewBindings.findChildViewById<TextView>(view, 2131362038)
        if (layoutBackApply != null) {
            id = 2131362123
            // This view and the two checked further down are required to exist but are not passed
            // to the binding.
            if (ViewBindings.findChildViewById<ConstraintLayout>(view, 2131362123) != null) {
                id = 2131362300
                val ivHeader = ViewBindings.findChildViewById<ImageView>(view, 2131362300)
                if (ivHeader != null) {
                    id = 2131362304
                    val ivLanguageFlag = ViewBindings.findChildViewById<AppCompatImageView>(view, 2131362304)
                    if (ivLanguageFlag != null) {
                        val root = view as ConstraintLayout
                        id = 2131362750
                        val ivLoading = ViewBindings.findChildViewById<ImageView>(view, 2131362750)
                        if (ivLoading != null) {
                            id = 2131362887
                            if (ViewBindings.findChildViewById<AppCompatImageView>(view, 2131362887) != null) {
                                id = 2131362916
                                if (ViewBindings.findChildViewById<TextView>(view, 2131362916) != null) {
                                    id = 2131362968
                                    val tvTitle = ViewBindings.findChildViewById<AppCompatTextView>(view, 2131362968)
                                    if (tvTitle != null) {
                                        id = 2131362969
                                        val tvSubtitle = ViewBindings.findChildViewById<AppCompatTextView>(view, 2131362969)
                                        if (tvSubtitle != null) {
                                            id = 2131362990
                                            val tvLanguageName = ViewBindings.findChildViewById<TextView>(view, 2131362990)
                                            if (tvLanguageName != null) {
                                                return LanguageApplyBinding(
                                                    root, layoutBackApply, ivHeader, ivLanguageFlag, ivLoading,
                                                    tvTitle, tvSubtitle, tvLanguageName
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
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun setupViews() {
    }

    override fun setupListeners() {
        selectedLanguage = supportedLanguages().find { it.code == settings.languageSelected }

        selectedLanguage?.let { language ->
            binding.ivLanguageFlag.setImageResource(language.flagId)
            binding.tvLanguageName.text = language.name
        }

        // Cancels a job from an earlier call before a new one is started and tracked.
        applyJob?.cancel()
        applyJob = lifecycleScope.launch {
            // lifecycleScope cancels this coroutine when the activity is destroyed.
            applyLanguage(this@LanguageApplyActivity)
        }

        // Back stops applying and returns to the language list with the same row ticked.
        binding.layoutBackApply.setOnClickListener {
            // Cancelling before starting the next screen keeps the apply from carrying on behind
            // it.
            applyJob?.cancel()
            startActivity(Intent(this, LanguageSecondActivity::class.java)
                .putExtra("ARG_SCREEN_TYPE", 2).putExtra("CODE_SELECTED", settings.languageSelected))
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // lifecycleScope already cancels on destroy, so this is a second explicit stop.
        applyJob?.cancel()
    }

}
