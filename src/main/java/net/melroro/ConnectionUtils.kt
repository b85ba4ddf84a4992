package net.melroro

import net.ralmero.alpn.Protocol

object ConnectionUtils {
    /** ALPN names to offer; HTTP/1.0 has no ALPN id. */
    fun toNames(protocols: List<Protocol>): List<String> = protocols.filter { it != Protocol.HTTP_1_0 }.map { it.toString() }
}
