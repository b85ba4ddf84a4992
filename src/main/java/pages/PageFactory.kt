package pages

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import app.onboarding.OnboardingPageFragment

// One onboarding page for the given position (read back as ARG_POSITION).
object PageFactory {
    fun createPage(position: Int): Fragment =
        OnboardingPageFragment().apply { arguments = bundleOf("ARG_POSITION" to position) }
}
