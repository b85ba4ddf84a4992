// Stands in for BouncyCastle JSSE (org.bouncycastle:bctls), not served here: the socket's ALPN members.
package org.bouncycastle.jsse

interface BCSSLSocket {
    val applicationProtocol: String?
    var parameters: BCSSLParameters?
}

class BCSSLParameters {
    var applicationProtocols: Array<String> = emptyArray()
}
