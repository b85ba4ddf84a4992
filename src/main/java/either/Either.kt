package either

/** A value that is either a Left or a Right. */
sealed class Either
