/*
 * Opens the network exchange for a call as one step of an interceptor chain. Under the call's lock
 * it checks that the call still accepts exchanges and has no body open, then asks the call's
 * exchange finder for a healthy connection and a codec. It wraps these in an Exchange stored on
 * the call, marks both bodies open, and passes the request down the chain with that exchange.
 */
package app.network

import httpchain.RealInterceptorChain
import com.google.firebase.messaging.Exchange
import java.io.IOException
import httpcore.Chain
import httpcore.Interceptor
import httpcore.Response

object ExchangeInterceptor : Interceptor {
   override fun intercept(chain: Chain): Response {
      val realChain = chain as RealInterceptorChain
      val call = realChain.call
      // The call must still accept a new exchange and have no body open
      synchronized(call) {
         check(call.expectMoreExchanges) { "released" }
         check(!call.responseBodyOpen)
         check(!call.requestBodyOpen)
      }
      val finder = call.exchangeFinder!!

      val doExtensiveHealthChecks = realChain.request.method != "GET"
      val exchange = try {
         finder.findHealthyConnection(
            realChain.connectTimeoutMillis,
            realChain.readTimeoutMillis,
            realChain.writeTimeoutMillis,
            call.client.pingIntervalMillis,
            doExtensiveHealthChecks
         ).newCodec(call.client, realChain)
      } catch (e: RouteException) {
         // The failure is recorded on the finder before it is rethrown, and a plain IOException is
         // wrapped in RouteException so both failure paths leave as the same exception type.
         finder.trackFailure(e.lastConnectException)
         throw e
      } catch (e: IOException) {
         finder.trackFailure(e)
         throw RouteException(e)
      }

      val connection = Exchange(call, call.eventListener, finder, exchange)
      call.interceptorScopedExchange = connection
      call.exchange = connection

      synchronized(call) {
         call.requestBodyOpen = true
         call.responseBodyOpen = true
      }

      // Cancellation is checked only after the exchange is attached and both bodies are marked
      // open, so a canceled call stops here without going further down the chain.
      if (call.canceled) {
         throw IOException("Canceled")
      }
      return realChain.copy(exchange = connection).proceed(realChain.request)
   }
}
