// Stand-in for Google Play services Tasks (com.google.android.gms:play-services-tasks): a task
// completed once through its TaskCompletionSource; listeners run at once when it is already done.
package com.google.android.gms.tasks

fun interface OnCompleteListener<T> { fun onComplete(task: Task<T>) }

fun interface OnSuccessListener<T> { fun onSuccess(result: T) }

fun interface OnFailureListener { fun onFailure(e: Exception) }

fun interface Continuation<T, R> { @Throws(Exception::class) fun then(task: Task<T>): R }

fun interface SuccessContinuation<T, R> { @Throws(Exception::class) fun then(result: T): Task<R> }

class Task<T> internal constructor() {
    private val listeners = mutableListOf<OnCompleteListener<T>>()
    var isComplete = false
        private set
    var exception: Exception? = null
        private set
    private var value: T? = null

    val isSuccessful: Boolean get() = isComplete && exception == null

    @Suppress("UNCHECKED_CAST")
    val result: T
        get() {
            // Wraps a failure in a plain RuntimeException, where the real Task throws
            // RuntimeExecutionException.
            exception?.let { throw RuntimeException(it) }
            check(isComplete) { "Task is not yet complete" }
            return value as T
        }

    /** Rethrows a failure of the given type as it is, like the real getResult(Class). */
    fun <X : Throwable> getResult(type: Class<X>): T {
        exception?.let { if (type.isInstance(it)) throw type.cast(it)!! }
        return result
    }

    /**
     * Runs the listener at once on the caller's thread when done, else on the completing thread;
     * the real Task posts listeners to the main thread.
     */
    fun addOnCompleteListener(listener: OnCompleteListener<T>): Task<T> {
        if (isComplete) listener.onComplete(this) else listeners.add(listener)
        return this
    }

    fun addOnSuccessListener(listener: OnSuccessListener<T>): Task<T> =
        addOnCompleteListener { if (it.isSuccessful) listener.onSuccess(it.result) }

    fun addOnFailureListener(listener: OnFailureListener): Task<T> =
        addOnCompleteListener { task -> task.exception?.let { listener.onFailure(it) } }

    internal fun complete(result: T?, error: Exception?): Boolean {
        if (isComplete) return false
        value = result
        exception = error
        isComplete = true
        listeners.toList().also { listeners.clear() }.forEach { it.onComplete(this) }
        return true
    }
}

class TaskCompletionSource<T> {
    val task = Task<T>()

    fun setResult(result: T?) = check(task.complete(result, null)) { "Task is already complete" }

    fun trySetResult(result: T?): Boolean = task.complete(result, null)

    fun setException(e: Exception) = check(task.complete(null, e)) { "Task is already complete" }

    fun trySetException(e: Exception): Boolean = task.complete(null, e)
}

object Tasks {
    @JvmStatic
    fun <T> forResult(result: T): Task<T> = TaskCompletionSource<T>().apply { setResult(result) }.task

    @JvmStatic
    fun <T> forException(e: Exception): Task<T> = TaskCompletionSource<T>().apply { setException(e) }.task
}
