/*
 * Appends value then suffix, returning the builder's whole text, not just these.
 */
package text

object StringUtil {
    @JvmStatic fun concat(sb: StringBuilder, value: String, suffix: String): String = sb.append(value).append(suffix).toString()
}
