package com.facebook.appevents

import java.security.cert.Certificate

/** Cleans a server's certificate chain down to the chain trusted for a host name. */
abstract class CertificateChainCleaner {
    abstract fun clean(chain: List<Certificate>, hostname: String): List<Certificate>
}
