package preferences

import android.content.SharedPreferences
import com.example.wifi6.data.model.REMINDER_TYPE
import com.google.gson.internal.e_2
import delegates.StringPreference

/**
 * Each key names the stored entry in preferences, so renaming a key leaves earlier saved values
 * unread.
 */
class AppPreferences(val preferences: SharedPreferences) {
    /**
     * Passing false overrides the delegate default of true. Among the PreferenceDelegate
     * properties, only FINISH_RATE, user_first_open_language and IS_SHOW_RATING_KEY start as
     * false.
     */
    var isFinishRate by PreferenceDelegate("FINISH_RATE", false)

    var updateApp by StringPreference("REMOTE_UPDATE_APP", "off_pop_up_update")

    var timeShowUpdateApp by e_2("REMOTE_UPDATE_APP_TIMES", 3)

    var languageTickNext by StringPreference("language_tick_next", "tick")

    var deviceLanguagePosition by e_2("device_language_position", 3)

    /**
     * No default is passed, so this reads true until false is stored.
     */
    var firstOpenApp by PreferenceDelegate("shared_firstOpenApp")

    var languageSelected by StringPreference("language_selected", "en")

    var languageDevice by StringPreference("language_device", "")

    var isUserFirstOpenLanguage by PreferenceDelegate("user_first_open_language", false)

    var numberOfPing by e_2("ping_test_number_of_pings", 10)

    var pingDelay by e_2("ping_test_delay", 200)

    var countLoginApp by e_2("COUNT_LOGIN_APP_KEY", 0)

    var countExitApp by e_2("COUNT_EXIT_APP_KEY", 1)

    var countFeatureWifiApp by e_2("COUNT_FEATURE_WIFI_APP_KEY", 1)

    var isScreenLockType by e_2("SCREEN_LOCK_KEY", REMINDER_TYPE.LOCK_FIRST_TYPE.value)

    /** Enable all ads*/
    var isEnableAllAdsState by PreferenceDelegate("KEY_ENABLE_ALL_ADS")

    /** Enable A001 ads*/
    var isEnableA001State by PreferenceDelegate("KEY_A001")

    /** Enable A002 ads*/
    var isEnableA002State by PreferenceDelegate("KEY_A002")

    /** Enable B001 ads*/
    var isEnableB001State by PreferenceDelegate("KEY_B001")

    /** Enable B002 ads*/
    var isEnableB002State by PreferenceDelegate("KEY_B002")

    var isEnableI001State by PreferenceDelegate("KEY_I001")

    var isEnableI002State by PreferenceDelegate("KEY_I002")

    var isEnableI003State by PreferenceDelegate("KEY_I003")

    var isEnableI004State by PreferenceDelegate("KEY_I004")

    var isEnableN001State by PreferenceDelegate("KEY_N001")

    var isEnableN002State by PreferenceDelegate("KEY_N002")

    var isEnableN003State by PreferenceDelegate("KEY_N003")

    var isEnableN004State by PreferenceDelegate("KEY_N004")

    var isEnableN005State by PreferenceDelegate("KEY_N005")

    var isEnableN006State by PreferenceDelegate("KEY_N006")

    var isEnableN007State by PreferenceDelegate("KEY_N007")

    var isEnableN008State by PreferenceDelegate("KEY_N008")

    var isEnableN009State by PreferenceDelegate("KEY_N009")

    var isEnableN010State by PreferenceDelegate("KEY_N010")

    var isEnableN011State by PreferenceDelegate("KEY_N011")

    var isEnableN012State by PreferenceDelegate("KEY_N012")

    var isEnableN013State by PreferenceDelegate("KEY_N013")

    var isEnableN014State by PreferenceDelegate("KEY_N014")

    /** Enable R001 ads*/
    var isEnableR001State by PreferenceDelegate("KEY_R001")

    /** Enable R002 ads*/
    var isEnableR002State by PreferenceDelegate("KEY_R002")

    /** Exit app number*/
    var exitAppCount by StringPreference("exit_app_count", "1,2,3,4,5")

    var isShowRating by PreferenceDelegate("IS_SHOW_RATING_KEY", false)

    var featureWifiCount by
    StringPreference("feature_wifi_list_and_show_password_count", "1,2,3,4,5")

    var returnCountApp by StringPreference("return_app_count", "1,2,3,4,5")

    /**
     * Each of these getters is true only when its own flag and isEnableAllAdsState are both true.
     * For example, with nothing stored both flags read true, so the result is true. Storing false
     * under KEY_ENABLE_ALL_ADS makes all four false.
     */
    val isN013Enabled: Boolean
        get() = isEnableN013State && isEnableAllAdsState

    val isN006Enabled: Boolean
        get() = isEnableN006State && isEnableAllAdsState

    val isN004Enabled: Boolean
        get() = isEnableN004State && isEnableAllAdsState

    val isA001Enabled: Boolean
        get() = isEnableA001State && isEnableAllAdsState
}
