// Stand-in for AppLovin MAX com.applovin.mediation.MaxRewardedAdListener.
package com.applovin.mediation

interface MaxRewardedAdListener : MaxAdListener {
    fun onUserRewarded(ad: MaxAd, reward: MaxReward)
}
