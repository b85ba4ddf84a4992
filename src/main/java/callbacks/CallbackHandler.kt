/*
 * Implements eight callback interfaces in one class, and the kind passed at construction picks the
 * branch in each method. The same number therefore means different things per method: kind 8 logs
 * a service fetch error in accept, calls b_2.N in apply and FirebaseInstallationsRegistrar.a in
 * create. accept turns in-app messaging results and failures into log lines, apply maps an ad
 * object through one of eleven static functions, create builds component instances from a
 * container, and onFeatureChecked switches SDK features on. Inputs arrive as Any and are cast per
 * branch, so an argument of the wrong type for the branch throws ClassCastException.
 */
package callbacks

import android.util.Log
import com.applovin.impl.sdk.nativeAd.AppLovinNativeAdImpl
import com.applovin.impl.sdk.z_2
import com.applovin.impl.tl
import com.applovin.impl.tr
import com.applovin.impl.vb
import com.facebook.AutoLogAppEvents
import com.facebook.appevents.MergedCallback
import com.facebook.appevents.AutoLoggingListener
import com.facebook.appevents.CertificateChainCleaner
import com.facebook.internal.J_2
import com.facebook.internal.FeatureCallback
import com.facebook.internal.ReportFeature
import com.facebook.internal.ReportHandler
import com.facebook.internal.ReportHandlers
import com.facebook.internal.AutoLogging
import com.facebook.SdkSettings
import com.google.android.gms.tasks.OnFailureListener
import com.google.firebase.abt.component.AbtRegistrar
import com.google.firebase.concurrent.ExecutorsRegistrar
import com.google.firebase.datatransport.TransportRegistrar
import com.google.firebase.installations.FirebaseInstallationsRegistrar
import com.google.firebase.sessions.FirebaseSessionsRegistrar
import com.google.internal.firebase.inappmessaging.v1.sdkserving.FetchEligibleCampaignsResponse
import components.InstanceFactory
import components.QualifiedKey
import crashshield.SafeReflection
import injection.ComponentContainer
import executors.ExecutorSingleton
import logging.Preconditions
import mapping.Mapper
import monitoring.FeatureMonitor
import app.compat.LibraryVersion
import platform.VersionPublisher
import platform.VersionRegistry
import reactive.ValueConsumer
import reports.ReportScheduler
import results.ResultCallback
import tracking.TrackingFeature
import transform.Transformer

// Shared callback implementation; kind selects which behaviour runs.
class CallbackHandler(private val kind: Int) : Transformer, vb.b_2, Mapper, OnFailureListener,
    ResultCallback, FeatureCallback, ValueConsumer, InstanceFactory {

    /**
     * Ignores kind: every instance casts the argument to the adview b_2 type and passes it to
     * tr.d, so any other argument type throws ClassCastException.
     */
    override fun a(obj: Any?) {
        tr.d(obj as com.applovin.impl.adview.b_2)
    }

    override fun accept(value: Any?) {
        when (kind) {
            0 -> Log.e("FIAM.Headless", "Impression store write failure")
            1 -> Log.e("FIAM.Headless", "Rate limiter client write failure")
            // The String? and Boolean? casts let null through and print "null", while the
            // Throwable casts in the error branches throw on null; a Throwable whose message is
            // null also prints "null".
            2 -> Preconditions.info("Event Triggered: " + (value as String?))
            3 -> Preconditions.info("Fetched from cache")
            4 -> Preconditions.error("Cache read error: " + (value as Throwable).message)
            5 -> Preconditions.error("Impressions store read fail: " + (value as Throwable).message)
            6 -> Preconditions.debug("App foreground rate limited ? : " + (value as Boolean?))
            7 -> {
                val response = value as FetchEligibleCampaignsResponse
                // For example, a response holding three messages logs "Successfully fetched 3
                // messages from backend".
                Preconditions.debug("Successfully fetched " + response.messagesList.size + " messages from backend")
            }
            8 -> Preconditions.error("Service fetch error: " + (value as Throwable).message)
            9 -> Preconditions.error("Cache write error: " + (value as Throwable).message)
            else -> Preconditions.error("Impression store read fail: " + (value as Throwable).message)
        }
    }

    override fun apply(obj: Any?): Any? {
        // The nullable cast lets a null argument reach the chosen function; kinds below 8 and
        // above 17 all fall through to AppLovinNativeAdImpl.x.
        val ad = obj as tl?
        return when (kind) {
            8 -> com.applovin.impl.sdk.ad.b_2.N(ad)
            9 -> com.applovin.impl.sdk.ad.b_2.P(ad)
            10 -> com.applovin.impl.sdk.ad.b_2.R(ad)
            11 -> com.applovin.impl.sdk.ad.b_2.B(ad)
            12 -> com.applovin.impl.sdk.ad.b_2.C(ad)
            13 -> com.applovin.impl.sdk.ad.b_2.y(ad)
            14 -> com.applovin.impl.sdk.ad.b_2.O(ad)
            15 -> com.applovin.impl.sdk.ad.b_2.I(ad)
            16 -> com.applovin.impl.sdk.ad.b_2.G(ad)
            17 -> com.applovin.impl.sdk.ad.b_2.x(ad)
            else -> AppLovinNativeAdImpl.x(ad)
        }
    }

    override fun onResult(result: Any) {
        // The result is not used.
    }

    /**
     * Kinds 1 to 3 return values held by ExecutorsRegistrar fields, and kind 4 returns a
     * singleton, so those branches ignore the container. The other branches pass the container to
     * a registrar function, and any kind above 14 ends in FirebaseSessionsRegistrar.b.
     */
    override fun create(container: ComponentContainer): Any? {
        return when (kind) {
            0 -> AbtRegistrar.a(container)
            1 -> ExecutorsRegistrar.a.get()
            2 -> ExecutorsRegistrar.c.get()
            3 -> ExecutorsRegistrar.b.get()
            4 -> ExecutorSingleton.INSTANCE
            5 -> TransportRegistrar.c(container)
            6 -> TransportRegistrar.b(container)
            7 -> TransportRegistrar.a(container)
            8 -> FirebaseInstallationsRegistrar.a(container)
            9 -> {
                // Collects every LibraryVersion registered in the container.
                val versions = container.getAll(QualifiedKey.of(LibraryVersion::class.java))
                // Lazily creates the shared registry with double-checked locking.
                val registry = VersionRegistry.instance ?: synchronized(VersionRegistry::class.java) {
                    // The second null check inside the lock stops two threads that both saw null
                    // from creating two registries: the first thread to enter stores its instance,
                    // and the second reuses it.
                    VersionRegistry.instance ?: VersionRegistry(0).also { VersionRegistry.instance = it }
                }
                // A new VersionPublisher is built on every call, but every one of them shares the
                // single registry.
                VersionPublisher(versions, registry)
            }
            10 -> FirebaseSessionsRegistrar.f(container)
            11 -> FirebaseSessionsRegistrar.e(container)
            12 -> FirebaseSessionsRegistrar.d(container)
            13 -> FirebaseSessionsRegistrar.c(container)
            14 -> FirebaseSessionsRegistrar.a(container)
            else -> FirebaseSessionsRegistrar.b(container)
        }
    }

    /**
     * Every branch does nothing when enabled is false. Kinds below 22 and above 28 fall through to
     * the tracking branch.
     */
    override fun onFeatureChecked(enabled: Boolean) {
        when (kind) {
            22 -> {
                // The three report registrations need both the flag and AutoLogAppEvents.isEnabled() to be true.
                if (enabled && AutoLogAppEvents.isEnabled()) {
                    // Each handler pairs a numbered MergedCallback with one report feature. A
                    // repeated true check calls install again for each of the three.
                    ReportHandlers.install(ReportHandler(MergedCallback(4), ReportFeature.CrashReport))
                    ReportHandlers.install(ReportHandler(MergedCallback(5), ReportFeature.ErrorReport))
                    ReportHandlers.install(ReportHandler(MergedCallback(6), ReportFeature.AnrReport))
                }
            }
            23 -> {
                // Kinds 23, 27 and 28 and the else branch first ask SafeReflection.isDisabled,
                // then pass any Throwable to SafeReflection.handleError with the same class. A
                // failure inside one feature therefore goes there and does not escape to the
                // caller.
                if (enabled && !SafeReflection.isDisabled(CertificateChainCleaner::class.java)) {
                    try {
                        // The listener is added before start, so it is already registered when
                        // start runs.
                        AutoLogging.listeners.add(AutoLoggingListener())
                        AutoLogging.start()
                    } catch (e: Throwable) {
                        SafeReflection.handleError(CertificateChainCleaner::class.java, e)
                    }
                }
            }
            // Kinds 24 to 26 only ever set their flag to true; a false check leaves any earlier
            // value in place.
            24 -> if (enabled) {
                SdkSettings.l = true
            }
            25 -> if (enabled) {
                SdkSettings.m = true
            }
            26 -> if (enabled) {
                SdkSettings.n = true
            }
            27 -> {
                if (enabled && !SafeReflection.isDisabled(ReportScheduler::class.java)) {
                    try {
                        // The inner catch swallows any Exception from getting the executor or from
                        // execute, so only non-Exception throwables such as Error reach
                        // handleError in the outer catch.
                        try {
                            SdkSettings.executor().execute(z_2(5))
                        } catch (e: Exception) {
                            // Scheduling failures are ignored.
                        }
                    } catch (e: Throwable) {
                        SafeReflection.handleError(ReportScheduler::class.java, e)
                    }
                }
            }
            28 -> {
                if (enabled && !SafeReflection.isDisabled(FeatureMonitor::class.java)) {
                    try {
                        // The flag is set before initialize, so it stays true even if initialize
                        // throws.
                        FeatureMonitor.enabled = true
                        FeatureMonitor.instance.initialize()
                    } catch (e: Throwable) {
                        SafeReflection.handleError(FeatureMonitor::class.java, e)
                    }
                }
            }
            else -> {
                if (enabled && !SafeReflection.isDisabled(TrackingFeature::class.java)) {
                    try {
                        J_2.L(z_2(11))
                    } catch (e: Throwable) {
                        SafeReflection.handleError(TrackingFeature::class.java, e)
                    }
                }
            }
        }
    }

    /**
     * Ignores kind, so every instance used as an OnFailureListener writes the same AppUpdate log
     * line; a null message prints as "null".
     */
    override fun onFailure(it: Exception) {
        Log.e("AppUpdate", "checkForAppUpdate failure: " + it.message)
    }
}
