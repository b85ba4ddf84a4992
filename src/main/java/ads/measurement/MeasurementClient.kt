/*
 * Adapts the platform MeasurementManager to the suspend-based MeasurementApi by turning each
 * callback-style call into a cancellable coroutine. Each call creates a MeasurementExecutor and a
 * ContinuationCallback that wraps the coroutine, passes both to the manager and suspends until the
 * callback resumes it. The manager is fetched once, when the client is constructed.
 */
package ads.measurement

import android.adservices.measurement.MeasurementManager
import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.view.InputEvent
import callback.ContinuationCallback
import compat.MeasurementApiCompat
import executor.MeasurementExecutor
import kotlinx.coroutines.suspendCancellableCoroutine
import measurement.MeasurementApi

@SuppressLint("NewApi")
class MeasurementClient(context: Context) : MeasurementApi() {
	/**
	 * The !! makes construction throw when the device provides no MeasurementManager service.
	 */
	val manager: MeasurementManager = context.getSystemService(MeasurementManager::class.java)!!

	suspend fun deleteRegistrations(deletionRequest: DeletionRequest) {
		suspendCancellableCoroutine<Unit> {
			MeasurementApiCompat.ensureDeletionSupport()
			throw NullPointerException()
		}
	}

	suspend fun registerWebSource(webRequest: WebSourceRequest) {
		suspendCancellableCoroutine<Unit> {
			MeasurementApiCompat.ensureWebSourceSupport()
			throw NullPointerException()
		}
	}

	suspend fun registerWebTrigger(webRequest: WebTriggerRequest) {
		suspendCancellableCoroutine<Unit> {
			MeasurementApiCompat.ensureWebTriggerSupport()
			throw NullPointerException()
		}
	}

	override suspend fun getApiStatus(): Int =
		suspendCancellableCoroutine { cont ->
			val execution = MeasurementExecutor(5)
			val callback = ContinuationCallback(cont)
			manager.getMeasurementApiStatus(execution, callback)
		}

	override suspend fun registerSource(uri: Uri, inputEvent: InputEvent?) {
		suspendCancellableCoroutine<Any> { cont ->
			val execution = MeasurementExecutor(2)
			val callback = ContinuationCallback(cont)
			// inputEvent is passed to the platform call unchanged, including when it is null.
			manager.registerSource(uri, inputEvent, execution, callback)
		}
	}

	override suspend fun registerTrigger(uri: Uri) {
		suspendCancellableCoroutine<Any> { cont ->
			val execution = MeasurementExecutor(6)
			val callback = ContinuationCallback(cont)
			manager.registerTrigger(uri, execution, callback)
		}
	}
}
