package engine

import executor.TaskExecutor
import pooling.ObjectPool

/** Told when a load job completes or is cancelled. */
interface JobListener

/** Told when a loaded resource is released. */
interface ResourceListener

/** Makes load jobs that run on the given executors; [pool] recycles them. */
class JobFactory(
    val diskExecutor: TaskExecutor,
    val sourceExecutor: TaskExecutor,
    val unboundedExecutor: TaskExecutor,
    val animationExecutor: TaskExecutor,
    val jobListener: JobListener,
    val resourceListener: ResourceListener,
    val pool: ObjectPool
)
