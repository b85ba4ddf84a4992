/*
 * Feeds a ViewPager2 in the onboarding activity from a list of fragments built by the caller, with
 * one page per entry in list order.
 */
package adapters

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.example.wifi6.ui.onboarding.OnboardingActivity

class OnboardingPagerAdapter(activity: OnboardingActivity, val pages:List<Fragment>) : FragmentStateAdapter(activity) {
	override fun getItemCount() = pages.size

	/**
	 * Returns the stored fragment instance rather than creating a new one.
	 */
	override fun createFragment(position: Int) = pages[position]
}
