package adapters

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.d_2
import com.example.wifi6.ui.onboarding.OnboardingActivity

/**
 * One page per fragment. The page count always follows the size of the list.
 */
class OnboardingPagerAdapter(activity: OnboardingActivity, private val fragments:List<Fragment>) : d_2(activity) {
	override fun getItemCount() = fragments.size
}
