package net.ralmero.alpn

import android.os.Build
import javax.net.ssl.SSLSocket
import org.bouncycastle.jsse.BCSSLSocket
import org.conscrypt.Conscrypt
import java.security.Security

/** One TLS provider's ALPN calls: which sockets it handles, and setting and reading the protocol. */
interface SocketAdapter {
    val isSupported: Boolean
    fun matchesSocket(sslSocket: SSLSocket): Boolean
    fun getSelectedProtocol(socket: SSLSocket): String?
    fun configureTlsExtensions(sslSocket: SSLSocket, hostname: String?, protocols: List<Protocol>)
}

/** Makes the adapter for a socket it matches; DelegatingSocketAdapter creates it on first use. */
interface SocketAdapterFactory {
    fun matchesSocket(sslSocket: SSLSocket): Boolean
    fun create(sslSocket: SSLSocket): SocketAdapter
}

/** ALPN protocol ids, as sent on the wire. */
enum class Protocol(private val id: String) {
    HTTP_1_0("http/1.0"), HTTP_1_1("http/1.1"), HTTP_2("h2"), H2_PRIOR_KNOWLEDGE("h2_prior_knowledge"), QUIC("quic");

    override fun toString() = id
}

/** android.net.ssl.SSLSockets exists from API 29. */
fun isApiSupported(): Boolean = Build.VERSION.SDK_INT >= 29

object BouncyCastleSupport {
    fun isAvailable(): Boolean = Security.getProvider("BCJSSE") != null
}

object ConscryptSupport {
    val isSupported: Boolean get() = Conscrypt.isAvailable()
}

class BouncyCastleSocketAdapterFactory : SocketAdapterFactory {
    override fun matchesSocket(sslSocket: SSLSocket) = BouncyCastleSupport.isAvailable() && sslSocket is BCSSLSocket
    override fun create(sslSocket: SSLSocket): SocketAdapter = BouncyCastleSocketAdapter()
}

class ConscryptSocketAdapterFactory : SocketAdapterFactory {
    override fun matchesSocket(sslSocket: SSLSocket) = ConscryptSupport.isSupported && Conscrypt.isConscrypt(sslSocket)
    override fun create(sslSocket: SSLSocket): SocketAdapter = ConscryptSocketAdapter()
}
