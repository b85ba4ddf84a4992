/*
 * Left case of Either, holding any value and printed as Either.Left(value).
 */
package either

data class Left(val value: Any?) : Either() {
    override fun toString(): String = "Either.Left($value)"
}
