package com.example.wifi6.data.model

/** The six lock-screen reminder looks, one per alarm slot of the day; value is what the preferences store. */
enum class REMINDER_TYPE(val value: Int) {
    LOCK_FIRST_TYPE(1), LOCK_SECOND_TYPE(2), LOCK_THIRD_TYPE(3), LOCK_FOURTH_TYPE(4), LOCK_FIFTH_TYPE(5), LOCK_SIX_TYPE(6);

    companion object {
        fun valueOfName(value: Int): REMINDER_TYPE? = entries.firstOrNull { it.value == value }
    }
}
