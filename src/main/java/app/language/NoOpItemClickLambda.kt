/*
 * Ignores the clicked item; this is LanguageAdapter's default onItemClick.
 */
package app.language

object NoOpItemClickLambda : (LanguageItem) -> Unit {
    override fun invoke(item: LanguageItem) {
    }
}
