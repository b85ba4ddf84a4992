// Stand-in for Play Core's ReviewInfo (com.google.android.play:review): what requestReviewFlow gives
// and launchReviewFlow takes; the app keeps it as its RequestedInfo.
package com.google.android.play.core.review

class ReviewInfo : infomodel.RequestedInfo()
