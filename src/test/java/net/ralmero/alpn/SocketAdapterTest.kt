/*
 * Checks DelegatingSocketAdapter against a Conscrypt SSLSocket. The adapter from the BouncyCastle
 * factory must not match the socket and reports no protocol. The Conscrypt one matches and sets
 * ALPN on the socket.
 */
package net.ralmero.alpn

import org.conscrypt.Conscrypt
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocket

class SocketAdapterTest {
    private fun socket(context: SSLContext): SSLSocket =
        context.apply { init(null, null, null) }.socketFactory.createSocket() as SSLSocket

    @Test
    fun adapterPicksTheProviderItMatchesAndSetsAlpn() {
        val conscrypt = socket(SSLContext.getInstance("TLS", Conscrypt.newProvider()))
        val bouncyCastle = DelegatingSocketAdapter(BouncyCastleSocketAdapterFactory())
        val adapter = DelegatingSocketAdapter(ConscryptSocketAdapterFactory())

        assertFalse(bouncyCastle.matchesSocket(conscrypt))
        assertNull(bouncyCastle.getSelectedProtocol(conscrypt))
        assertTrue(adapter.matchesSocket(conscrypt))
        adapter.configureTlsExtensions(conscrypt, "localhost", listOf(Protocol.HTTP_2, Protocol.HTTP_1_1, Protocol.HTTP_1_0))
        // Of the three protocols passed, HTTP_1_0 is left out. h2 and http/1.1 are sent in the
        // given order.
        assertArrayEquals(arrayOf("h2", "http/1.1"), Conscrypt.getApplicationProtocols(conscrypt))
        // Nothing is negotiated before a handshake.
        assertNull(adapter.getSelectedProtocol(conscrypt))
    }
}
