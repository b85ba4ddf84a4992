/*
 * Builds a LanguageAdapter with ItemDiffCallback(3) and a click handler that does nothing.
 */
package app.language

import adapters.ItemDiffCallback as DiffCallback

object LanguageAdapterFactory : () -> LanguageAdapter {
    override fun invoke(): LanguageAdapter {
        return LanguageAdapter(DiffCallback(3)).also { adapter ->
            adapter.onItemClick = NoOpItemClickLambda
        }
    }
}
