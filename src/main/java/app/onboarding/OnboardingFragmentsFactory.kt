/*
 * Builds a new mutable list on each call, holding the pages PageFactory creates for indices 0, 1
 * and 2.
 */
package app.onboarding

import androidx.fragment.app.Fragment
import pages.PageFactory

object OnboardingFragmentsFactory : () -> MutableList<Fragment> {

    override fun invoke(): MutableList<Fragment> = mutableListOf(
        PageFactory.createPage(0),
        PageFactory.createPage(1),
        PageFactory.createPage(2)
    )
}
