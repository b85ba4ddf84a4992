/*
 * Verifies and cleans a server certificate chain with Android's X509TrustManagerExtensions. It
 * returns the chain the platform trusts, and reports rejection as SSLPeerUnverifiedException. Two
 * cleaners are equal exactly when they wrap the same trust manager object.
 */
package net.ralmero.alpn

import android.net.http.X509TrustManagerExtensions
import com.facebook.appevents.CertificateChainCleaner
import java.security.cert.Certificate
import java.security.cert.CertificateException
import java.security.cert.X509Certificate
import javax.net.ssl.SSLPeerUnverifiedException
import javax.net.ssl.X509TrustManager

class TrustManagerChainCleaner(
    val trustManager: X509TrustManager,
    val trustManagerExtensions: X509TrustManagerExtensions
) : CertificateChainCleaner() {

    @Suppress("UNCHECKED_CAST")
    override fun clean(
        chain: List<Certificate>,
        hostname: String
    ): List<Certificate> {
        // The list cast is unchecked; toTypedArray copies it into an X509Certificate array.
        val certs = (chain as List<X509Certificate>).toTypedArray()
        try {
            // checkServerTrusted checks the chain against the host name and returns the verified
            // chain, which becomes the result.
            return trustManagerExtensions.checkServerTrusted(certs, "RSA", hostname)
        } catch (ce: CertificateException) {
            // The CertificateException is kept as the cause, so its details stay available.
            throw SSLPeerUnverifiedException(ce.message).apply {
                initCause(ce)
            }
        }
    }

    override fun equals(other: Any?): Boolean {
        // Equality uses the identity of trustManager alone; trustManagerExtensions is not
        // compared.
        return other is TrustManagerChainCleaner && other.trustManager === trustManager
    }

    override fun hashCode(): Int {
        // Matches equals by hashing the same trust manager identity.
        return System.identityHashCode(trustManager)
    }
}
