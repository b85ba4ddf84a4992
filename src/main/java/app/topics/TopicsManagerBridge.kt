package app.topics

import android.adservices.topics.GetTopicsRequest
import android.adservices.topics.TopicsManager

/** Asks the platform [manager] for ad topics; subclasses add what newer platforms accept. */
open class TopicsManagerBridge(val manager: TopicsManager) {
    open fun buildRequest(request: TopicsRequest): GetTopicsRequest =
        GetTopicsRequest.Builder().setAdsSdkName(request.adsSdkName).build()
}
