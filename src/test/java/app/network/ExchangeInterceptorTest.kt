/*
 * Checks the interceptor that sits first in a RealInterceptorChain. It asks the call's
 * ExchangeFinder for a connection, attaches an exchange holding that connection's codec to the
 * chain it passes on, and turns a connect IOException into a RouteException. A fake finder stores
 * the health-check flag it was called with, and each failure reported through trackFailure, in two
 * fields that the tests read afterwards. Each test builds a two-step chain, ExchangeInterceptor
 * followed by a lambda, and calls proceed with the chain's own request.
 */
package app.network

import com.google.firebase.messaging.Exchange
import httpchain.Client
import httpchain.Connection
import httpchain.ExchangeFinder
import httpchain.RealCall
import httpchain.RealInterceptorChain
import httpcore.Interceptor
import httpcore.Request
import httpcore.Response
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import java.io.IOException

class ExchangeInterceptorTest {
    private val failures = mutableListOf<IOException>()
    private var extensiveChecks = false

    /**
     * With a null argument the finder returns a connection whose codec is the string "codec".
     * Otherwise it throws the given exception, but only after recording the flag.
     */
    private fun finder(fail: IOException?) = object : ExchangeFinder {
        override fun findHealthyConnection(
            connectTimeout: Int, readTimeout: Int, writeTimeout: Int, pingIntervalMillis: Int, doExtensiveHealthChecks: Boolean
        ): Connection {
            extensiveChecks = doExtensiveHealthChecks
            if (fail != null) throw fail
            return object : Connection {
                override fun newCodec(client: Client, chain: RealInterceptorChain) = "codec"
            }
        }

        override fun trackFailure(e: IOException) {
            failures += e
        }
    }

    /**
     * Index 0 makes ExchangeInterceptor run first, and the lambda sees the chain copy it passes
     * on. The request is a POST, which the first test pairs with extensive health checks.
     */
    private fun chain(call: RealCall, next: Interceptor) =
        RealInterceptorChain(call, listOf(ExchangeInterceptor, next), 0, null, Request("http://127.0.0.1/", "POST"), 10, 10, 10)

    @Test
    fun opensAnExchangeAndPassesTheRequestOn() {
        val call = RealCall(Client(0), finder(null))
        var seen: Exchange? = null
        val response = chain(call) { next ->
            seen = (next as RealInterceptorChain).exchange
            Response(next.request, 200)
        }.let { it.proceed(it.request) }

        assertEquals(200, response.code)
        // The finder was asked for extensive health checks for this POST request.
        assertTrue(extensiveChecks)
        assertSame(call.exchange, seen)
        // The exchange the next step saw holds the codec from the fake connection.
        assertEquals("codec", seen!!.codec)
        // Both bodies are open now, so the call takes no second exchange.
        assertThrows(IllegalStateException::class.java) { chain(call) { Response(Request("http://127.0.0.1/"), 200) }.let { it.proceed(it.request) } }
    }

    @Test
    fun connectFailureIsTrackedAndWrapped() {
        val refused = IOException("refused")
        val call = RealCall(Client(0), finder(refused))
        // The next step throws if it is ever reached, so this also proves the chain stops at the
        // failed connect.
        val e = assertThrows(RouteException::class.java) { chain(call) { error("not reached") }.let { it.proceed(it.request) } }
        assertSame(refused, e.lastConnectException)
        // The same exception instance was reported to the finder exactly once before being
        // wrapped.
        assertEquals(listOf(refused), failures)
    }
}
