/*
 * Runs the language-apply screen as a timed sequence. A spinner turns for 1.5 s. Then the
 * "applying" views are swapped for the "done" views. After another 0.5 s the selected locale is
 * applied, OnboardingActivity is started and the current activity finishes. That last step happens
 * only while the calling scope is still active.
 */
package app.language

import android.animation.ObjectAnimator
import android.content.Intent
import android.view.View
import locale.LocaleHelper
import com.example.wifi6.ui.language.LanguageApplyActivity
import com.example.wifi6.ui.onboarding.OnboardingActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

suspend fun CoroutineScope.applyLanguage(activity: LanguageApplyActivity) {
    val binding = activity.getBinding()
    // One full turn every 2 s, repeated until the spinner is hidden or the scope is cancelled.
    val animator = ObjectAnimator.ofFloat(binding.progressBar3, "rotation", 0.0f, 360.0f).apply {
        duration = 2000L
        repeatCount = ObjectAnimator.INFINITE
        repeatMode = ObjectAnimator.RESTART
        start()
    }
    // The finally block stops the infinite animator even when delay throws on cancellation, so the
    // spinner never keeps spinning past this step.
    try { delay(1500L) } finally { animator.cancel() }
    binding.progressBar3.visibility = View.INVISIBLE
    binding.tvApplying.visibility = View.INVISIBLE
    binding.tvApplyingDone.visibility = View.VISIBLE
    binding.imgApplyDone.visibility = View.VISIBLE
    delay(500L)
    // Cancellation during the last pause skips the locale change and the navigation.
    if (isActive) {
        // With no selected language the locale is left unchanged, but onboarding still opens.
        activity.selectedLanguage?.let { selectedLanguage ->
            LocaleHelper.setLocale(activity, selectedLanguage.code)
        }
        activity.startActivity(Intent(activity, OnboardingActivity::class.java))
        activity.finish()
    }
}
