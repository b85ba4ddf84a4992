package banner

/** The splash banner slot: the same controller as every screen's banner. */
typealias BannerAdLoader = bannerad.BannerAdController
