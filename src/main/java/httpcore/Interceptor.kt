package httpcore

/** One step of a call: it may change the request, then hands it on with chain.proceed. */
fun interface Interceptor {
    fun intercept(chain: Chain): Response
}

interface Chain {
    fun proceed(request: Request): Response
}

class Request(val url: String, val method: String = "GET")

class Response(val request: Request, val code: Int)
