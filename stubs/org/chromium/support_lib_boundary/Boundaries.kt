// Stands in for the WebView support library boundary interfaces (androidx.webkit's
// org.chromium.support_lib_boundary), which the WebView provider implements: the members called.
package org.chromium.support_lib_boundary

import android.webkit.WebView
import java.lang.reflect.InvocationHandler

interface JsReplyProxyBoundaryInterface {
    fun postMessage(message: String)
}

interface StaticsBoundaryInterface

interface WebViewProviderBoundaryInterface

interface WebViewProviderFactoryBoundaryInterface {
    fun getSupportedFeatures(): Array<String>
    fun createWebView(webView: WebView): InvocationHandler
    fun getStatics(): InvocationHandler
}
