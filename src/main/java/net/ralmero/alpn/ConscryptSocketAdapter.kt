/*
 * Provides ALPN support for Conscrypt sockets through the Conscrypt API. It enables session
 * tickets, sets the offered protocol names and reads back the negotiated protocol. Sockets that
 * Conscrypt does not recognize are ignored.
 */
package net.ralmero.alpn

import javax.net.ssl.SSLSocket
import net.melroro.ConnectionUtils
import org.conscrypt.Conscrypt

class ConscryptSocketAdapter : SocketAdapter {

    override fun matchesSocket(sslSocket: SSLSocket): Boolean = Conscrypt.isConscrypt(sslSocket)

    override val isSupported: Boolean
        get() = ConscryptSupport.isSupported

    override fun getSelectedProtocol(socket: SSLSocket): String? {
        // Non-Conscrypt sockets yield null instead of an error.
        return if (matchesSocket(socket)) {
            Conscrypt.getApplicationProtocol(socket)
        } else {
            null
        }
    }

    override fun configureTlsExtensions(
        sslSocket: SSLSocket,
        hostname: String?,
        protocols: List<Protocol>
    ) {
        if (matchesSocket(sslSocket)) {
            // Session tickets are enabled on the same matched socket before the protocol list is
            // set.
            Conscrypt.setUseSessionTickets(sslSocket, true)
            Conscrypt.setApplicationProtocols(sslSocket, ConnectionUtils.toNames(protocols).toTypedArray<String>())
        }
    }

    companion object {
        val instance = ConscryptSocketAdapterFactory()
    }
}
