/*
 * Right case of Either, holding any value and printed as Either.Right(value).
 */
package either

data class Right(val value: Any?) : Either() {
    override fun toString(): String = "Either.Right($value)"
}
