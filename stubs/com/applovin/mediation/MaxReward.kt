// Stand-in for AppLovin MAX com.applovin.mediation.MaxReward.
package com.applovin.mediation

interface MaxReward {
    val amount: Int
    val label: String
}
