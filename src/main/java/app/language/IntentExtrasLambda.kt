/*
 * Produces one value for LanguageActivity, chosen by searchId. It either reads an intent extra
 * with a default or starts native ad loading. Each extra read is wrapped in runCatching with an
 * elvis fallback, so a failing read or a missing string yields the default rather than an
 * exception.
 */
package app.language

import app.remoteconfig.FeatureFlags
import utils.CoroutineUtils
import com.example.wifi6.R
import com.example.wifi6.ui.language.LanguageActivity

// searchId picks the value produced: 0 selected language code, 1 native ads, 2 settings flag, else screen type.
class IntentExtrasLambda(
    private val activity: LanguageActivity,
    private val searchId: Int
) : () -> Any? {

    override fun invoke(): Any? {
        return when (searchId) {
            // A missing CODE_SELECTED extra gives null, which becomes "en".
            0 -> runCatching { activity.getIntent().getStringExtra("CODE_SELECTED") }.getOrNull() ?: "en"
            1 -> {
                val settings = activity.settings
                // Each banner needs both its own flag and the global ads switch. For example,
                // enableN001 true with isAllAdsEnabled false gives false.
                val enableTopBannerAds = settings.enableN001 && settings.isAllAdsEnabled
                val enableBottomBannerAds = settings.enableN008 && settings.isAllAdsEnabled
                // The debug native layout is passed only when the feature flag is on; otherwise
                // null goes through.
                val alternativeLayout: Int? = if (FeatureFlags.useAlternativeLayout) R.layout.ads_native_debug else null
                CoroutineUtils.loadNativeAds(
                    activity,
                    "ca-app-pub-0000000000000000/0000000001",
                    enableTopBannerAds,
                    R.layout.ads_native_language,
                    "ca-app-pub-0000000000000000/0000000002",
                    enableBottomBannerAds,
                    activity,
                    alternativeLayout,
                    32
                )
            }
            // The screen-settings flag falls back to false.
            2 -> runCatching { activity.getIntent().getBooleanExtra("ARG_SCREEN_SETTING", false) }.getOrNull() ?: false
            else -> runCatching { activity.getIntent().getIntExtra("ARG_SCREEN_TYPE", 1) }.getOrNull() ?: 1
        }
    }
}
