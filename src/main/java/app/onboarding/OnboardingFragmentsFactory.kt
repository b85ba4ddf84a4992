package app.onboarding

import androidx.fragment.app.Fragment
import listutil.ListUtils
import pages.PageFactory

object OnboardingFragmentsFactory : () -> List<Fragment> {

    /**
     * Three pages, created in index order 0, 1, 2.
     */
    override fun invoke(): List<Fragment> = ListUtils.mutableListOf(
        PageFactory.createPage(0),
        PageFactory.createPage(1),
        PageFactory.createPage(2)
    )
}
