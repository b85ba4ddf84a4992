package app.language

import com.example.wifi6.ui.language.LanguageActivity
import kotlinx.coroutines.delay

// After a short delay, turns on the click hint and redraws the default language's row.
suspend fun refreshSelection(activity: LanguageActivity) {
    delay(500L)
    val adapter = activity.languageAdapter
    adapter.animateClicks = true
    val currentItems = adapter.getCurrentList()
    // Other rows keep their old binding until they are rebound.
    val defaultPosition = currentItems.indexOfFirst { item ->
        item.isDefault
    }
    // With no default item, indexOfFirst gives -1 and nothing is redrawn.
    if (defaultPosition != -1) {
        adapter.notifyItemChanged(defaultPosition)
    }
}
