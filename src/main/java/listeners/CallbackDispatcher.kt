/*
 * Adapts one object to many callback interfaces: Firebase in-app messaging, Play services Tasks,
 * Rx-style sources and the event transport. The constructor's kind picks a branch, and target is
 * cast to whatever that branch needs. The caller must pair kind, target and the invoked method
 * correctly; a mismatch fails with ClassCastException only when the callback fires. onResult,
 * setValueSupplier, onSuccess, uploadBytes and both then overloads ignore kind. The same kind
 * number means different things in accept, apply and onComplete.
 */
package listeners

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import callbacks.MessageDisplayCallbacks
import com.google.android.gms.appset.AppSetIdInfo
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import com.google.firebase.inappmessaging.internal.RateLimitProto
import com.google.internal.firebase.inappmessaging.v1.CampaignProto
import com.google.internal.firebase.inappmessaging.v1.sdkserving.FetchEligibleCampaignsResponse
import com.vungle.ads.s0_2
import deferred.DeferredHandler
import deferred.ValueProvider
import inapp.RateLimitClient
import inapp.TestDeviceTracker
import inapp.TriggerEventRegistrar
import inapp.ValueHolder
import info.InfoRequester
import infomodel.RequestedInfo
import logging.Logging
import messages.TriggeredMessage
import rxemitter.ResultEmitter
import rxfunctions.ValueConsumer
import rxfunctions.ValueFunction
import rxmaybe.EmptyResult
import rxsource.ResultHandler
import sessions.EventGDTLogger
import sessions.SessionEvent
import sessions.SessionEvents
import transport.EventPriority
import transport.EventTransport
import transport.PayloadTransformer
import transport.TransportEvent
import transportruntime.DefaultTransport
import triggers.TriggerSource
import java.io.IOException
import java.util.concurrent.ScheduledFuture

class CallbackDispatcher(val target: Any?, val kind: Int) :
    ValueConsumer, ValueFunction, DeferredHandler, ResultHandler, Continuation<Any?, Any?>,
    SuccessContinuation<Any?, Any?>, PayloadTransformer, com.vungle.ads.internal.E_2,
    OnSuccessListener<Any?>, OnCompleteListener<Any?> {

    /**
     * Only reads the class of the source's listener and never emits anything on the emitter.
     */
    override fun onResult(emitter: ResultEmitter) {
        (target as TriggerSource).listener.javaClass
    }

    override fun accept(o: Any?) {
        when (kind) {
            0 -> {
                val host = target as InAppMessagingHost
                val triggered = o as TriggeredMessage
                val display = host.display
                // With no display attached, the triggered message is dropped without logging.
                if (display != null) {
                    val message = triggered.message
                    val deps = host.dependencies
                    // The callbacks object bundles every host dependency with this message and its
                    // trigger event, so display code can record impressions and rate limits.
                    display.displayMessage(
                        message,
                        MessageDisplayCallbacks(
                            deps.impressionStorage, deps.clock, deps.schedulers, deps.rateLimitClient,
                            deps.campaignCache, deps.foregroundRateLimit, deps.metricsLogger,
                            deps.dataCollection, message, triggered.triggerEvent
                        )
                    )
                }
            }

            // Completes the task with the value. Per the Tasks API, setResult throws if the task
            // was already completed.
            1 -> {
                (target as TaskCompletionSource<Any?>).setResult(o)
            }

            2 -> {
                val registrar = target as TriggerEventRegistrar
                val response = o as FetchEligibleCampaignsResponse
                // A set deduplicates event names shared by several campaigns, and blank names are
                // skipped. Two campaigns both triggered by the same event name yield one entry.
                val events = HashSet<String>()
                for (content in response.messagesList) {
                    for (condition in content.triggeringConditionsList) {
                        if (!TextUtils.isEmpty(condition.event.name)) {
                            events.add(condition.event.name)
                        }
                    }
                }
                if (events.size > 50) {
                    Logging.logInfo("Too many contextual triggers defined - limiting to 50")
                }
                Logging.logDebug("Updating contextual triggers for the following analytics events: $events")
                registrar.eventSink.updateEvents(events)
            }

            3 -> {
                val tracker = target as TestDeviceTracker
                val response = o as FetchEligibleCampaignsResponse
                // Once a device is marked as a test device, neither counter nor flags change
                // again.
                if (!tracker.isTestDevice) {
                    val freshInstall = tracker.isFreshInstall
                    val prefs = tracker.prefs
                    // The && short-circuits, so fetchCount only grows while the install counts as
                    // fresh. If fetchCount was 4, the increment makes it 5, which reaches the
                    // threshold and persists fresh_install as false.
                    if (freshInstall && ++tracker.fetchCount >= 5) {
                        tracker.isFreshInstall = false
                        prefs.putBoolean("fresh_install", false)
                    }
                    for (content in response.messagesList) {
                        // The first test campaign found marks and persists the device as a test
                        // device, then returns without scanning the rest.
                        if (content.isTestCampaign) {
                            tracker.isTestDevice = true
                            prefs.putBoolean("test_device", true)
                            Logging.logInfo("Setting this device as a test device")
                            return
                        }
                    }
                }
            }

            else -> {
                // Logs whether a campaign was already impressed. Payload cases other than vanilla
                // and experimental log nothing.
                val content = target as CampaignProto.ThickContent
                val impressed = o as Boolean
                if (content.payloadCase == CampaignProto.ThickContent.PayloadCase.VANILLA_PAYLOAD) {
                    Logging.logInfo(
                        "Already impressed campaign " + content.vanillaPayload.campaignName + " ? : " + impressed
                    )
                } else if (content.payloadCase == CampaignProto.ThickContent.PayloadCase.EXPERIMENTAL_PAYLOAD) {
                    Logging.logInfo(
                        "Already impressed experiment " + content.experimentalPayload.campaignName + " ? : " + impressed
                    )
                }
            }
        }
    }

    override fun apply(o: Any?): Any? {
        when (kind) {
            0 -> {
                val source = target as TaskCompletionSource<Any?>
                val error = o as Throwable
                // Task exceptions must be Exception instances, so any other Throwable, such as an
                // Error, is wrapped in a RuntimeException. EmptyResult.INSTANCE is returned in
                // place of a value.
                if (error is Exception) {
                    source.setException(error)
                } else {
                    source.setException(RuntimeException(error))
                }
                return EmptyResult.INSTANCE
            }

            2 -> {
                val client = target as RateLimitClient
                val limit = o as RateLimitProto.RateLimit
                // Loads the stored state for this limit, then maps it through CacheLimits built
                // from the same client and limit.
                return client.limitStore.load(limit).map(inapp.CacheLimits(client, limit))
            }

            else -> {
                // Reached for kind 1 and for any kind other than 0 and 2. The event is encoded to
                // a string, logged, and returned as UTF-8 bytes.
                val event = o as SessionEvent
                val encoded = SessionEvents.SESSION_EVENT_ENCODER.encode(event)
                Log.d("EventGDTLogger", "Session Event: $encoded")
                val bytes = encoded.toByteArray(Charsets.UTF_8)
                return bytes
            }
        }
    }

    /**
     * Requires target to be a DefaultTransport. The bytes travel in a TransportEvent with default
     * priority and a null third argument.
     */
    fun uploadBytes(bytes: ByteArray?) {
        val transport = target as EventTransport
        val event = TransportEvent(bytes, EventPriority.DEFAULT, null)
        (transport as DefaultTransport).schedule(event, com.facebook.appevents.MergedCallback(8))
    }

    /**
     * Calls provider.get() immediately, once, and stores the result; later changes in the provider
     * are not picked up.
     */
    override fun setValueSupplier(provider: ValueProvider) {
        (target as ValueHolder).value = provider.get()
    }

    override fun onComplete(task: Task<Any?>) {
        when (kind) {
            0 -> {
                val requester = target as InfoRequester
                // A failed task leaves any earlier requestedInfo untouched.
                if (task.isSuccessful) {
                    requester.requestedInfo = task.result as RequestedInfo
                }
            }

            1 -> {
                com.google.firebase.messaging.B_2.a(target as Intent)
            }

            2 -> {
                (target as com.google.firebase.messaging.D_2).b.trySetResult(null)
            }

            else -> {
                (target as ScheduledFuture<*>).cancel(false)
            }
        }
    }

    override fun onImpression(view: View?) {
        when (kind) {
            9 -> {
                com.vungle.ads.J_2.a(target as com.vungle.ads.J_2, view)
            }

            else -> {
                s0_2.d(target as s0_2, view)
            }
        }
    }

    override fun onSuccess(o: Any?) {
        // Ignores kind and requires the success value to be an AppSetIdInfo.
        com.vungle.ads.internal.platform.b_2.b(target as com.vungle.ads.internal.platform.b_2, o as AppSetIdInfo)
    }

    override fun then(obj: Any?): Task<Any?> {
        // Ignores its argument and returns an already completed task holding target.
        return Tasks.forResult(target)
    }

    @Throws(IOException::class)
    override fun then(task: Task<Any?>): Any? {
        // Per the Tasks API, getResult rethrows a failure directly if it is an IOException.
        val result = task.getResult(IOException::class.java) as Bundle?
        if (result == null) {
            // A missing bundle is reported the same way as an unusable one.
            throw IOException("SERVICE_NOT_AVAILABLE")
        }
        // Keys are checked in order: registration_id, then unregistered, then error. Either of the
        // first two is returned as the value. An error of "RST" becomes INSTANCE_ID_RESET, and any
        // other error string becomes the exception message. With none of the three keys, the
        // bundle is logged and SERVICE_NOT_AVAILABLE is thrown.
        var value = result.getString("registration_id")
        if (value == null) {
            value = result.getString("unregistered")
            if (value == null) {
                val error = result.getString("error")
                if ("RST" == error) {
                    throw IOException("INSTANCE_ID_RESET")
                }
                if (error != null) {
                    throw IOException(error)
                }
                Log.w("FirebaseMessaging", "Unexpected response: $result", Throwable())
                throw IOException("SERVICE_NOT_AVAILABLE")
            }
        }
        return value
    }
}
