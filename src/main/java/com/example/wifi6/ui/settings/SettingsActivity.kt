/*
 * A settings screen that shows the current app language and links to other screens. It resolves
 * the stored language code against supportedLanguages() once, in setupListeners. Each row button
 * then opens an activity, calls ShareUtils, or shows a RateBottomSheet. The rate button's
 * visibility is not fixed at setup; it is recomputed from AppPreferences.isFinishRate in every
 * onResume.
 */
package com.example.wifi6.ui.settings

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import app.ui.BaseActivity
import com.example.wifi6.ui.feedback.FeedbackActivity
import com.example.wifi6.ui.policy.PrivacyPolicyActivity
import com.example.wifi6.ui.rate.RateBottomSheet
import com.example.wifi6.utils.ShareUtils
import databinding.ActivitySettingsBinding
import app.language.LanguageItem
import languagedata.supportedLanguages
import com.example.wifi6.ui.language.LanguageSecondActivity
import org.koin.android.ext.android.get
import preferences.AppPreferences

class SettingsActivity : BaseActivity<ActivitySettingsBinding>() {

    /**
     * Despite the name, this is the AppPreferences instance resolved from Koin on first access.
     * Every read of the language code and the rating flag goes through it.
     */
    private val viewModel: AppPreferences by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get() }

    override fun inflateBinding(inflater: LayoutInflater): ActivitySettingsBinding {
        return ActivitySettingsBinding.inflate(inflater)
    }

    override fun setupViews() {

    }

    override fun setupListeners() {

        // If no supported language has the stored code, language is null and the label text
        // becomes null.
        val language = supportedLanguages().firstOrNull { it.code == viewModel.languageSelected }

        binding.tvLanguage.text = language?.name

        // The language row opens the second language list in settings mode.
        binding.btnLanguage.setOnClickListener {
            // The stored code is passed as "CODE_SELECTED" together with the screen-type and
            // settings flags, so the list screen receives the current selection.
            startActivity(
                Intent(this@SettingsActivity, LanguageSecondActivity::class.java)
                    .putExtra("ARG_SCREEN_TYPE", 2).putExtra("ARG_SCREEN_SETTING", true)
                    .putExtra("CODE_SELECTED", viewModel.languageSelected)
            )
        }
        binding.btnBack.setOnClickListener {
            onBackPressed()
        }
        binding.btnFeedback.setOnClickListener {
            startActivity(Intent(this@SettingsActivity, FeedbackActivity::class.java))
        }
        binding.btnShare.setOnClickListener {
            ShareUtils.shareApp(this@SettingsActivity)
        }
        binding.btnPolicy.setOnClickListener {
            startActivity(Intent(this@SettingsActivity, PrivacyPolicyActivity::class.java))
        }

        binding.btnMoreApp.setOnClickListener {
            ShareUtils.openApp(this@SettingsActivity)
        }

        binding.btnRateApp.setOnClickListener {
            val sheet = RateBottomSheet()
            sheet.show(supportFragmentManager, RateBottomSheet.TAG)
        }

    }

    override fun onResume() {
        super.onResume()

        // This is re-read on every resume, so a change to isFinishRate made while another screen
        // was in front is shown when this one returns. Once the flag is true the row is removed
        // from layout.
        binding.btnRateApp.visibility = if (viewModel.isFinishRate) View.GONE else View.VISIBLE

    }

}
