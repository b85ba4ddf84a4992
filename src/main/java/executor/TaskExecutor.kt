package executor

import java.util.concurrent.Executor

/** An executor for one kind of load work. */
interface TaskExecutor : Executor
