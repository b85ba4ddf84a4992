package executor

import java.util.concurrent.Executor

/** Runs the platform's callback on the calling thread; [kind] names the call it serves. */
class MeasurementExecutor(val kind: Int) : Executor {
    override fun execute(command: Runnable) = command.run()
}
