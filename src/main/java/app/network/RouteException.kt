package app.network

import java.io.IOException

/** A failure to connect on a route; [lastConnectException] is the latest attempt's cause. */
class RouteException(val lastConnectException: IOException) : RuntimeException(lastConnectException)
