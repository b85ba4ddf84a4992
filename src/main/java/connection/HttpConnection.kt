package connection

import java.security.cert.Certificate

/** A connection to a server, with the TLS handshake it made (null for plain text). */
class HttpConnection(val handshake: Handshake?)

class Handshake(private val certificates: List<Certificate>) {
    fun peerCertificates(): List<Certificate> = certificates
}
