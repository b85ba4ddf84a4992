package com.facebook.appevents

import java.security.cert.Certificate

/** Cleans a server's certificate chain down to the chain trusted for a host name. */
abstract class o_2 {
    abstract fun a(chain: List<Certificate>, hostname: String): List<Certificate>
}
