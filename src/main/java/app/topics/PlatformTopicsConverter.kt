/*
 * Copies the SDK name and observation flag of a TopicsRequest into a platform GetTopicsRequest,
 * supplying the request-building step of TopicsManagerBridge.
 */
package app.topics

import android.adservices.topics.GetTopicsRequest
import android.adservices.topics.TopicsManager

class PlatformTopicsConverter(manager: TopicsManager) : TopicsManagerBridge(manager) {
    override fun buildRequest(request: TopicsRequest): GetTopicsRequest {
        return GetTopicsRequest.Builder()
            .setAdsSdkName(request.adsSdkName)
            .setShouldRecordObservation(request.shouldRecordObservation)
            .build()
    }
}
