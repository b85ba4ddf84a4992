package ads.measurement

import android.net.Uri

/** Which registrations to delete, between two times. */
class DeletionRequest(val start: Long, val end: Long)

/** A web source registration, from [topOriginUri]. */
class WebSourceRequest(val topOriginUri: Uri)

/** A web trigger registration, at [destination]. */
class WebTriggerRequest(val destination: Uri)
