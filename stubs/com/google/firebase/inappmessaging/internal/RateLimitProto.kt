// Stand-in for Firebase In-App Messaging's RateLimitProto: a stored rate limit per limiter key.
package com.google.firebase.inappmessaging.internal

class RateLimitProto {
    class RateLimit(val limits: Map<String, Long> = emptyMap())
}
