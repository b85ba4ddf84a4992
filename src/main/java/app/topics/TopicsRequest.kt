/*
 * Holds the two inputs of a topics call, the ads SDK name and whether to record the observation,
 * with value equality over both fields.
 */
package app.topics

class TopicsRequest
    (
    val adsSdkName: String,

    val shouldRecordObservation: Boolean,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TopicsRequest) return false

        return adsSdkName == other.adsSdkName &&
                shouldRecordObservation == other.shouldRecordObservation
    }

    // Both fields that equals compares feed the hash, so equal requests always hash alike.
    override fun hashCode(): Int {
        return adsSdkName.hashCode() * 31 +
                shouldRecordObservation.hashCode()
    }

    override fun toString(): String {
        return "GetTopicsRequest: " +
                "adsSdkName=$adsSdkName, shouldRecordObservation=$shouldRecordObservation"
    }
}
