package tracking

/** The app-event tracking feature; its class keys SafeReflection. */
class TrackingFeature
