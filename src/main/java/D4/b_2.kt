package D4

import android.content.Context
import android.widget.Toast
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

// Coroutine and toast shorthands under their compiled names.
object b_2 {
    // launch with the default start (the trailing mask marks the start argument as left out).
    fun N(scope: CoroutineScope, context: CoroutineContext, start: CoroutineStart?, block: suspend CoroutineScope.() -> Unit, mask: Int) =
        scope.launch(context, start ?: CoroutineStart.DEFAULT, block)

    fun d0(context: Context, text: String) = Toast.makeText(context, text, Toast.LENGTH_SHORT).show()
}
