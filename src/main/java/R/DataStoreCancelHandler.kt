package R

import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Lambda

object DataStoreCancelHandler : Lambda<Unit>(2),
    Function2<q_2, Throwable?, Unit> {
    /**
     * Only p_2 messages are acted on. All other messages are ignored.
     */
    override fun invoke(msg: q_2, error: Throwable?) {
        if (msg is p_2) {
            // With no error given, the failure carries a CancellationException instead.
            val cause =
                error
                    ?: CancellationException(
                        "DataStore scope was cancelled before updateData could complete",
                    )
            msg.b.completeExceptionally(cause)
        }
    }
}
