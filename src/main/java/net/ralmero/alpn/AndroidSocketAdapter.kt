/*
 * Provides ALPN support for Android platform TLS sockets through android.net.ssl.SSLSockets. It
 * recognizes supported sockets, turns on session tickets, sets the protocol names to offer, and
 * reads back the negotiated protocol.
 */
package net.ralmero.alpn

import android.net.ssl.SSLSockets
import java.io.IOException
import javax.net.ssl.SSLSocket
import net.melroro.ConnectionUtils

class AndroidSocketAdapter : SocketAdapter {
    override fun matchesSocket(sslSocket: SSLSocket): Boolean = SSLSockets.isSupportedSocket(sslSocket)

    override val isSupported: Boolean
        get() = isApiSupported()

    override fun getSelectedProtocol(socket: SSLSocket): String? {
        val applicationProtocol = socket.applicationProtocol
        // Null and the empty string both mean nothing was negotiated, and both map to null.
        return if (applicationProtocol == null || applicationProtocol == "")
            null
        else
            applicationProtocol
    }

    override fun configureTlsExtensions(
        sslSocket: SSLSocket,
        hostname: String?,
        protocols: List<@JvmSuppressWildcards Protocol>
    ) {
        try {
            SSLSockets.setUseSessionTickets(sslSocket, true)
            val sslParameters = sslSocket.sslParameters
            // sslParameters returns a copy, so it is changed and written back for the protocols to
            // take effect.
            sslParameters.applicationProtocols = ConnectionUtils.toNames(protocols).toTypedArray()
            sslSocket.sslParameters = sslParameters
        } catch (e: IllegalArgumentException) {
            // SSLSockets throws IllegalArgumentException for sockets it does not support; it is
            // rethrown as IOException so callers handle it as an I/O failure.
            throw IOException("Android internal error", e)
        }
    }
}
