/*
 * Lowercase hex digits: index n holds the digit for value n.
 */
package utils

object CharTable {
    @JvmField val VALUES = "0123456789abcdef".toCharArray()
}
