package web.bridge

import android.webkit.WebView
import org.chromium.support_lib_boundary.StaticsBoundaryInterface
import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface

/** The WebView provider's entry points that the support library calls. */
interface WebViewProviderFactory {
    fun getSupportedFeatures(): Array<String>
    fun createWebView(webView: WebView): WebViewProviderBoundaryInterface
    fun getStatics(): StaticsBoundaryInterface
}
