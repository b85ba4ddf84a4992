package web.bridge

import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface

/** Holds the WebView's reply proxy for messages posted back to a page's script. */
class ReplyProxyHolder {
    lateinit var replyProxyBoundary: JsReplyProxyBoundaryInterface
}
