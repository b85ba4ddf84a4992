/*
 * Provides ALPN support for BouncyCastle JSSE sockets. A socket is matched by its BCSSLSocket
 * type. Protocol names are set through the socket's parameters, and the negotiated protocol is
 * read back. The companion exposes a factory for this adapter.
 */
package net.ralmero.alpn

import javax.net.ssl.SSLSocket
import net.melroro.ConnectionUtils
import org.bouncycastle.jsse.BCSSLSocket

class BouncyCastleSocketAdapter : SocketAdapter {

    override fun matchesSocket(sslSocket: SSLSocket): Boolean = sslSocket is BCSSLSocket

    override val isSupported: Boolean
        get() = BouncyCastleSupport.isAvailable()

    override fun getSelectedProtocol(socket: SSLSocket): String? {
        // The cast throws for any socket that is not a BCSSLSocket, so callers must pass only
        // sockets accepted by matchesSocket.
        val applicationProtocol = (socket as BCSSLSocket).applicationProtocol
        return if (applicationProtocol == null || applicationProtocol == "") {
            null
        } else {
            applicationProtocol
        }
    }

    override fun configureTlsExtensions(
        sslSocket: SSLSocket,
        hostname: String?,
        protocols: List<Protocol>
    ) {
        // Sockets of another type are left unchanged, with no error.
        if (matchesSocket(sslSocket)) {
            (sslSocket as BCSSLSocket).apply {
                // The parameters object is read, given the protocol names and assigned back so the
                // socket uses it.
                parameters = parameters!!.apply {
                    applicationProtocols = ConnectionUtils.toNames(protocols).toTypedArray<String>()
                }
            }
        }
    }

    companion object {
        /**
         * The companion holds a factory, not an adapter instance.
         */
        val instance = BouncyCastleSocketAdapterFactory()
    }
}
