package httpchain

import com.google.firebase.messaging.Exchange
import httpcore.Chain
import httpcore.Interceptor
import httpcore.Request
import httpcore.Response
import java.io.IOException

/** The interceptors of [call] from [index] on; each proceed hands the request to the next one. */
data class RealInterceptorChain(
    val call: RealCall,
    val interceptors: List<Interceptor>,
    val index: Int,
    val exchange: Exchange?,
    val request: Request,
    val connectTimeoutMillis: Int,
    val readTimeoutMillis: Int,
    val writeTimeoutMillis: Int
) : Chain {
    override fun proceed(request: Request): Response =
        interceptors[index].intercept(copy(index = index + 1, request = request))
}

/** A call's state while it runs through the chain. */
class RealCall(val client: Client, var exchangeFinder: ExchangeFinder?) {
    var expectMoreExchanges = true
    var requestBodyOpen = false
    var responseBodyOpen = false
    var canceled = false
    val eventListener = Any()
    var interceptorScopedExchange: Exchange? = null
    var exchange: Exchange? = null
}

class Client(val pingIntervalMillis: Int)

/** Finds a connection to the call's route and records the failures that steer the next pick. */
interface ExchangeFinder {
    fun findHealthyConnection(
        connectTimeout: Int, readTimeout: Int, writeTimeout: Int, pingIntervalMillis: Int, doExtensiveHealthChecks: Boolean
    ): Connection

    fun trackFailure(e: IOException)
}

interface Connection {
    /** The codec that writes requests and reads responses on this connection. */
    fun newCodec(client: Client, chain: RealInterceptorChain): Any
}
