// Stand-in for the Adjust SDK's event-tracking callback types. Adjust is not started here, so no
// event success is ever reported.
package com.adjust.sdk

class AdjustEventSuccess(val eventToken: String?, val message: String?) {
    override fun toString() = "Event Success msg:$message eventToken:$eventToken"
}

fun interface OnEventTrackingSucceededListener {
    fun onFinishedEventTrackingSucceeded(success: AdjustEventSuccess)
}
