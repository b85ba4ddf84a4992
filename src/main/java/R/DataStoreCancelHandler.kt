/*
 * Fails the acknowledgement of a pending DataStoreUpdate with the given error. When no error is
 * passed, it uses a CancellationException instead, so whoever awaits that ack gets an exceptional
 * completion either way.
 */
package R

import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Lambda

object DataStoreCancelHandler : Lambda<Unit>(2),
    Function2<DataStoreMessage, Throwable?, Unit> {
    /**
     * Only DataStoreUpdate messages are acted on. All other messages are ignored.
     */
    override fun invoke(msg: DataStoreMessage, error: Throwable?) {
        if (msg is DataStoreUpdate) {
            val cause =
                error
                    ?: CancellationException(
                        "DataStore scope was cancelled before updateData could complete",
                    )
            msg.ack.completeExceptionally(cause)
        }
    }
}
