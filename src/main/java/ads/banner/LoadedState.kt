/*
 * Banner state for an ad that has finished loading, carrying the view that displays it. Equality
 * and hashing use only that view, so two states holding the same banner view compare equal.
 */
package ads.banner

import android.view.ViewGroup

class LoadedState(
	val adBanner: ViewGroup
) : BannerState() {

	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is LoadedState) return false

		if (adBanner != other.adBanner) return false

		return true
	}

	override fun hashCode(): Int {
		return adBanner.hashCode()
	}

	override fun toString(): String {
		return "Loaded(adBanner=$adBanner)"
	}
}
