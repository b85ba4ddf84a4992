/*
 * Holds the app's saved settings as delegated properties over the single SharedPreferences object
 * given at construction. Boolean flags use PreferenceDelegate, which reads that object by key and
 * returns true for an unset key unless a default is passed. Other values use StringPreference and
 * TypedPreference. The ad flags are combined in getters that also need enableAllAds, while a
 * second group of slots is read straight from preferences through slot(), also defaulting to true.
 */
package preferences

import android.content.SharedPreferences
import com.example.wifi6.data.model.REMINDER_TYPE
import com.google.gson.internal.TypedPreference
import delegates.StringPreference

/**
 * Every PreferenceDelegate reads through thisRef.preferences, so this object is the store behind
 * each Boolean flag in the class.
 */
class AppPreferences(val preferences: SharedPreferences) {
    /**
     * The explicit false default means this flag stays off until true is stored.
     */
    var isFinishRate by PreferenceDelegate("FINISH_RATE", false)

    var updateApp by StringPreference("REMOTE_UPDATE_APP", "off_pop_up_update")

    var timeShowUpdateApp by TypedPreference("REMOTE_UPDATE_APP_TIMES", 3)

    var languageTickNext by StringPreference("language_tick_next", "tick")

    var deviceLanguagePosition by TypedPreference("device_language_position", 3)

    /**
     * No default argument is passed, so this reads true while nothing is stored under its key.
     */
    var firstOpenApp by PreferenceDelegate("shared_firstOpenApp")

    var languageSelected by StringPreference("language_selected", "en")

    var languageDevice by StringPreference("language_device", "")

    var userFirstOpenLanguage by PreferenceDelegate("user_first_open_language", false)

    var pingNumber by TypedPreference("ping_test_number_of_pings", 10)

    var pingDelay by TypedPreference("ping_test_delay", 200)

    var countLoginApp by TypedPreference("COUNT_LOGIN_APP_KEY", 0)

    var countExitApp by TypedPreference("COUNT_EXIT_APP_KEY", 1)

    var countFeatureWifiApp by TypedPreference("COUNT_FEATURE_WIFI_APP_KEY", 1)

    var screenLockType by TypedPreference("SCREEN_LOCK_KEY", REMINDER_TYPE.LOCK_FIRST_TYPE.value)

    /** Enable all ads*/
    var enableAllAds by PreferenceDelegate("KEY_ENABLE_ALL_ADS")

    /** Enable A001 ads*/
    var enableA001 by PreferenceDelegate("KEY_A001")

    /** Enable A002 ads*/
    var enableA002 by PreferenceDelegate("KEY_A002")

    /** Enable B001 ads*/
    var enableB001 by PreferenceDelegate("KEY_B001")

    /** Enable B002 ads*/
    var enableB002 by PreferenceDelegate("KEY_B002")

    /**
     * Like the flags above, these have no default argument, so each ad slot is on until false is
     * stored under its key.
     */
    var enableI001 by PreferenceDelegate("KEY_I001")

    var enableI002 by PreferenceDelegate("KEY_I002")

    var enableI003 by PreferenceDelegate("KEY_I003")

    var enableI004 by PreferenceDelegate("KEY_I004")

    var enableN001 by PreferenceDelegate("KEY_N001")

    var enableN002 by PreferenceDelegate("KEY_N002")

    var enableN003 by PreferenceDelegate("KEY_N003")

    var enableN004 by PreferenceDelegate("KEY_N004")

    var enableN005 by PreferenceDelegate("KEY_N005")

    var enableN006 by PreferenceDelegate("KEY_N006")

    var enableN007 by PreferenceDelegate("KEY_N007")

    var enableN008 by PreferenceDelegate("KEY_N008")

    var enableN009 by PreferenceDelegate("KEY_N009")

    var enableN010 by PreferenceDelegate("KEY_N010")

    var enableN011 by PreferenceDelegate("KEY_N011")

    var enableN012 by PreferenceDelegate("KEY_N012")

    var enableN013 by PreferenceDelegate("KEY_N013")

    var enableN014 by PreferenceDelegate("KEY_N014")

    /** Enable R001 ads*/
    var enableR001 by PreferenceDelegate("KEY_R001")

    /** Enable R002 ads*/
    var enableR002 by PreferenceDelegate("KEY_R002")

    /** Exit app number*/
    var exitAppCount by StringPreference("exit_app_count", "1,2,3,4,5")

    /**
     * Unlike the ad flags, this one reads false until set.
     */
    var isShowRating by PreferenceDelegate("IS_SHOW_RATING_KEY", false)

    /**
     * These strings default to the same comma-separated list as exitAppCount, and nothing in this
     * class parses them.
     */
    var featureWifiCount by
    StringPreference("feature_wifi_list_and_show_password_count", "1,2,3,4,5")

    var returnCountApp by StringPreference("return_app_count", "1,2,3,4,5")

    /**
     * Each of these getters is true only when its own flag and enableAllAds are both true.
     * For example, with nothing stored both flags read true, so the result is true. Storing false
     * under KEY_ENABLE_ALL_ADS makes all four false.
     */
    val isN013Enabled: Boolean
        get() = enableN013 && enableAllAds

    /**
     * For example, enableN006 true with enableAllAds false gives false here.
     */
    val isN006Enabled: Boolean
        get() = enableN006 && enableAllAds

    val isN004Enabled: Boolean
        get() = enableN004 && enableAllAds

    val isA001Enabled: Boolean
        get() = enableA001 && enableAllAds

    /**
     * isAllAdsEnabled and canShowAds both return enableAllAds unchanged, so the two always agree.
     */
    val isAllAdsEnabled: Boolean
        get() = enableAllAds

    fun canShowAds() = enableAllAds

    // Per-screen ad slots that have no code of their own; each is on until false is stored.
    var enableN007Secondary by PreferenceDelegate("KEY_N007_SECONDARY")

    var enableR001PasswordWifi by PreferenceDelegate("KEY_R001_PASSWORD_WIFI")

    var isAppOpenAdEnabled by PreferenceDelegate("KEY_APP_OPEN")

    var languageNativeEnabled by PreferenceDelegate("KEY_LANGUAGE_NATIVE")

    var languageNativeHighEnabled by PreferenceDelegate("KEY_LANGUAGE_NATIVE_HIGH")

    var languageSecondaryHighEnabled by PreferenceDelegate("KEY_LANGUAGE_SECONDARY_HIGH")

    var languageTopAdEnabled by PreferenceDelegate("KEY_LANGUAGE_TOP")

    var languageBottomAdEnabled by PreferenceDelegate("KEY_LANGUAGE_BOTTOM")

    var fragmentBottomAdEnabled by PreferenceDelegate("KEY_FRAGMENT_BOTTOM")

    var permissionTopAdEnabled by PreferenceDelegate("KEY_PERMISSION_TOP")

    var permissionBottomAdEnabled by PreferenceDelegate("KEY_PERMISSION_BOTTOM")

    /**
     * slot() reads preferences directly with a default of true, so an absent key turns the slot
     * on, and this class offers no setter for these keys.
     */
    private fun slot(key: String) = preferences.getBoolean(key, true)

    /**
     * Each of these returns slot() for its own key and does not consult enableAllAds, unlike the
     * is...Enabled getters above.
     */
    fun isSecondaryAdEnabled() = slot("KEY_LANGUAGE_SECONDARY")

    fun isFragmentTopAdEnabled() = slot("KEY_FRAGMENT_TOP")

    fun isTopAdEnabled() = slot("KEY_TOP")

    fun isBottomAdEnabled() = slot("KEY_BOTTOM")

    fun isFirstAdEnabled() = slot("KEY_FIRST")

    fun isSecondAdEnabled() = slot("KEY_SECOND")

    fun showBanner() = slot("KEY_BANNER")

    fun showNative() = slot("KEY_NATIVE")
}
