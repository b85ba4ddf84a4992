// Stand-in for Play Core's ReviewException (com.google.android.play:review).
package com.google.android.play.core.review

class ReviewException(val errorCode: Int, val kind: Int) : Exception("Review error $errorCode")
