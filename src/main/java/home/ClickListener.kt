/*
 * Picks the action by kind: 0 and 1 start a screen, and any other kind refills the tool grid and
 * swaps which of show-all and show-less is visible.
 */
package home

import adapters.CategoryAdapter
import android.content.Intent
import android.view.View
import com.example.wifi6.ui.home.HomeActivity
import com.example.wifi6.ui.settings.SettingsActivity
import com.example.wifi6.ui.wifi_list.WifiListActivity

/** Header and grid buttons of home: 0 Wi-Fi list, 1 settings, 2 show all tools, 3 show six. */
class ClickListener(private val activity: HomeActivity, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> activity.startActivity(Intent(activity, WifiListActivity::class.java))
            1 -> activity.startActivity(Intent(activity, SettingsActivity::class.java))
            else -> {
                // Every kind but 2 means show less: take(6) keeps at most six tools, fewer if the
                // list is shorter.
                val all = kind == 2
                (activity.binding.rcvTabList.adapter as CategoryAdapter)
                    .submitList(if (all) activity.tools else activity.tools.take(6))
                activity.binding.btnShowAll.visibility = if (all) View.GONE else View.VISIBLE
                activity.binding.btnShowLess.visibility = if (all) View.VISIBLE else View.GONE
            }
        }
    }
}
