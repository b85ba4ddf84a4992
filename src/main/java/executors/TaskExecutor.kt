package executors

import java.util.concurrent.Executor

/** Runs each task on a new thread; [kind] names the caller's task kind in the thread name. */
class TaskExecutor(val kind: Int) : Executor {
    override fun execute(command: Runnable) = Thread(command, "task-$kind").start()
}
