// Stands in for Firebase In-App Messaging's campaign protos: the fields the app's callbacks read.
package com.google.internal.firebase.inappmessaging.v1

object CampaignProto {
    class ThickContent(
        val payloadCase: PayloadCase = PayloadCase.PAYLOAD_NOT_SET,
        val vanillaPayload: Payload = Payload(""),
        val experimentalPayload: Payload = Payload(""),
        val triggeringConditionsList: List<TriggeringCondition> = emptyList(),
        val isTestCampaign: Boolean = false
    ) {
        enum class PayloadCase { VANILLA_PAYLOAD, EXPERIMENTAL_PAYLOAD, PAYLOAD_NOT_SET }
    }

    class Payload(val campaignName: String)

    class TriggeringCondition(val event: Event)

    class Event(val name: String)
}
