package events

/** A granted reward (MAX MaxReward or AdMob RewardItem) handed to the listeners; [type] is its kind. */
class NavigationEvent(@JvmField val reward: Any?, @JvmField val type: Int)
