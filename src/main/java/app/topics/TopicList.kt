package app.topics

import java.util.Objects

/**
 * Holds topics of any element type. Equality ignores order, and toString prints "Topics=" followed
 * by the list.
 */
class TopicList
    (
    val topics: List<*>
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TopicList) return false

        // 数量相同且元素相同（忽略顺序）时返回true
        return topics.size == other.topics.size &&
                    topics.toSet() == other.topics.toSet()
    }

    override fun hashCode(): Int {
        // Hashed as a set, like equals, so the order of the topics does not change it.
        return Objects.hash(topics.toSet())
    }

    override fun toString(): String {
        return "Topics=$topics"
    }
}
