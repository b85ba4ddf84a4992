/*
 * Checks TrustManagerChainCleaner built on HostTrust. HostTrust's host-aware checkServerTrusted
 * accepts one host and returns only the first certificate of the chain. The cleaner must return
 * that shortened chain for 127.0.0.1. For any other host, the CertificateException must come out
 * as SSLPeerUnverifiedException.
 */
package net.ralmero.alpn

import android.app.Application
import android.net.http.X509TrustManagerExtensions
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.security.KeyStore
import java.security.cert.CertificateException
import java.security.cert.X509Certificate
import javax.net.ssl.SSLPeerUnverifiedException
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

// A plain Application: the cleaner needs Android's X509TrustManagerExtensions, not the app.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TrustManagerChainCleanerTest {
    /** Trusts [host] only, and then just the leaf of the chain it is given. */
    class HostTrust(private val host: String) : X509TrustManager {
        /**
         * The two-argument checks accept every chain; the host decision sits in the three-argument
         * overload.
         */
        override fun checkClientTrusted(chain: Array<X509Certificate>, authType: String) {}
        override fun checkServerTrusted(chain: Array<X509Certificate>, authType: String) {}
        override fun getAcceptedIssuers() = arrayOf<X509Certificate>()

        fun checkServerTrusted(chain: Array<X509Certificate>, authType: String, host: String): List<X509Certificate> =
            if (host == this.host) chain.take(1) else throw CertificateException("untrusted host $host")
    }

    @Test
    fun cleansToTheTrustedChainOrRejectsThePeer() {
        // A null KeyStore makes the factory load the platform's default trusted CAs. Here they
        // serve only as ready-made X509 certificates.
        val system = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
            .apply { init(null as KeyStore?) }.trustManagers[0] as X509TrustManager
        // Two trusted roots form the input chain. They need not sign each other, because HostTrust
        // never checks signatures.
        val chain = system.acceptedIssuers.take(2)
        val trust = HostTrust("127.0.0.1")
        val cleaner = TrustManagerChainCleaner(trust, X509TrustManagerExtensions(trust))

        assertEquals(chain.take(1), cleaner.clean(chain, "127.0.0.1"))
        assertThrows(SSLPeerUnverifiedException::class.java) { cleaner.clean(chain, "localhost") }
    }
}
