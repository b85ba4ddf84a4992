/*
 * Wraps a SocketAdapterFactory, using it to match sockets and to create one real adapter on
 * demand. After creation, every protocol call is forwarded to that adapter.
 */
package net.ralmero.alpn

import javax.net.ssl.SSLSocket

/** Creates the real adapter from the factory on the first socket the factory matches. */
class DelegatingSocketAdapter(val socketAdapterFactory: SocketAdapterFactory) : SocketAdapter {
    /**
     * Null until a matching socket arrives, and fixed for all later sockets after that.
     */
    var delegate: SocketAdapter? = null

    override fun matchesSocket(sslSocket: SSLSocket): Boolean {
        return socketAdapterFactory.matchesSocket(sslSocket)
    }

    /**
     * Always true; whether a socket is handled depends on the factory's match.
     */
    override val isSupported: Boolean = true

    override fun getSelectedProtocol(socket: SSLSocket): String? {
        return findDelegate(socket)?.getSelectedProtocol(socket)
    }

    override fun configureTlsExtensions(
        sslSocket: SSLSocket,
        hostname: String?,
        protocols: List<Protocol>
    ) {
        findDelegate(sslSocket)?.configureTlsExtensions(sslSocket, hostname, protocols)
    }

    /**
     * Synchronized so concurrent first calls create only one delegate.
     */
    @Synchronized
    fun findDelegate(sslSocket: SSLSocket): SocketAdapter? {
        // Once set, the delegate is returned even for a socket the factory would not match.
        if (delegate == null && socketAdapterFactory.matchesSocket(sslSocket)) {
            delegate = socketAdapterFactory.create(sslSocket)
        }
        return delegate
    }
}
