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
            val ack: e8.v0_2 = msg.b as e8.o_2
            val failure = e8.q_2(false, cause)
            // Retry until the completion attempt is no longer asked to repeat.
            var state: Any?
            do {
                state = ack.c0(ack.M(), failure)
            } while (state !== e8.H_2.l && state !== e8.H_2.m && state === e8.H_2.n)
        }
    }
}
