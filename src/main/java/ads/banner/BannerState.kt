package ads.banner

/** State of a banner slot; [LoadedState] holds the shown banner. */
sealed class BannerState
