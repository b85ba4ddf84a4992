package fragments

import androidx.fragment.app.Fragment
import org.koin.android.ext.android.inject
import preferences.AppPreferences

/** A fragment that hosts a native ad slot; the slot's flags come from [settingsLazy]. */
abstract class AdFragment : Fragment() {
    val settingsLazy: Lazy<AppPreferences> = inject()
}
