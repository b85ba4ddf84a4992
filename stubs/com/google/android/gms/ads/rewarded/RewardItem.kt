// Stand-in for AdMob com.google.android.gms.ads.rewarded.RewardItem.
package com.google.android.gms.ads.rewarded

data class RewardItem(val amount: Int, val type: String)
