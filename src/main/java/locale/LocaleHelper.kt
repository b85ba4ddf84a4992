package locale

import android.content.Context
import android.content.res.Configuration
import org.koin.java.KoinJavaComponent
import preferences.AppPreferences
import java.util.Locale

object LocaleHelper {
    /** [context] with its configuration set to [language]; BaseActivity wraps every screen in it. */
    fun wrap(context: Context, language: String): Context {
        val locale = Locale.forLanguageTag(language)
        Locale.setDefault(locale)
        val config = Configuration(context.resources.configuration)
        config.setLocale(locale)
        config.setLayoutDirection(locale)
        return context.createConfigurationContext(config)
    }

    /** Stores [language] as the app language; screens created from now on are wrapped in it. */
    fun setLocale(context: Context, language: String) {
        KoinJavaComponent.get<AppPreferences>(AppPreferences::class.java).languageSelected = language
        Locale.setDefault(Locale.forLanguageTag(language))
    }
}
