/*
 * Acts as one zero-argument function whose behaviour is picked by id. invoke() casts target to the
 * type that id expects and builds a result from it, such as a DataStore file claimed as active, a
 * compiled SQL statement, a SQLite open helper, consent information, an ad controller, an intent
 * extra, an iterator, a serial descriptor or a certificate list. Ids that share a shape go on to
 * createAdView(), position() or domain(), which switch on id again to choose the exact cast.
 * Whoever builds the object must pair id and target, because a mismatch throws ClassCastException
 * at the cast.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package R

import adloader.AdLoaders
import nativead.NativeAdController as AdController
import android.app.Activity
import android.database.sqlite.SQLiteOpenHelper
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.savedStateHandlesVM
import app.onboarding.OnboardingPageFragment
import app.ui.BaseActivity
import com.example.wifi6.ui.connected_devices.ConnectedDevicesActivity
import com.example.wifi6.ui.language.LanguageSecondActivity
import com.example.wifi6.ui.permission.PermissionActivity
import com.example.wifi6.ui.phone_info.PhoneInfoActivity
import com.example.wifi6.ui.ping_test.PingTestActivity
import com.example.wifi6.ui.ping_test.PingTestChartActivity
import com.example.wifi6.ui.scan.ScanResultActivity
import com.example.wifi6.ui.speed_test.SpeedTestActivity
import com.example.wifi6.ui.wifi_info.WifiInformationActivity
import com.example.wifi6.ui.wifi_password_generate.WifiPasswordGenerateActivity
import kotlinx.serialization.descriptors.buildSerialDescriptor
import com.google.android.ump.UserMessagingPlatform
import androidx.appcompat.app.AppCompatActivity
import config.AppConfig
import connection.HttpConnection
import consent.ConsentManager
import descriptors.ContextualDescriptor
import descriptors.DescriptorImpl
import flows.StoreFlow
import fragments.AdFragment
import org.koin.core.parameter.ParametersHolder
import platform.DescriptorUtils
import refs.ValueRef
import runtime.BuilderLambda
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.descriptors.PolymorphicKind
import kotlinx.serialization.descriptors.SerialDescriptor
import sql.SharedStatement
import sqlite.LazyOpenHelper
import sqlite.OpenHelper
import storage.Database
import java.io.File
import java.security.cert.X509Certificate
import kotlin.jvm.internal.Lambda
import org.koin.core.scope.Scope
import kotlin.time.AbstractLongTimeSource

class SwitchedLambda(val target: Any?, val id: Int) : Lambda<Any?>(0), Function0<Any?> {

    /**
     * Every branch calls AdLoaders.create with an activity, two unit strings, each with its own
     * enable flag, a number, an owner, an optional debug-only number and a final int. Ids 5, 10,
     * 11, 14, 15 and the else branch use isTopAdEnabled() and isBottomAdEnabled(), null and 160.
     * Ids 6, 8 and 9 combine a screen flag with canShowAds() and pass 32.
     */
    fun createAdView(): AdController? {
        // This is passed only when AppConfig.isDebug is true, in the id 6 and 9 branches;
        // otherwise those branches pass null.
        val debugLayout = 2131558572
        when (id) {
            5 -> {
                val activity: BaseActivity<*> = target as ConnectedDevicesActivity
                return AdLoaders.create(activity, "ca-app-pub-0000000000000000/0000000001", activity.settings.isTopAdEnabled(), 2131558710,
                    "ca-app-pub-0000000000000000/0000000002", activity.settings.isBottomAdEnabled(), activity, null, 160)
            }
            6 -> {
                val activity: BaseActivity<*> = target as LanguageSecondActivity
                val topSettings = activity.settings
                // The top slot is enabled only when both hold. For example, if
                // languageTopAdEnabled is true but canShowAds() is false, showTop is false.
                val showTop = topSettings.languageTopAdEnabled && topSettings.canShowAds()
                val bottomSettings = activity.settings
                return AdLoaders.create(activity, "ca-app-pub-0000000000000000/0000000003", showTop, 2131558716,
                    "ca-app-pub-0000000000000000/0000000004", bottomSettings.languageBottomAdEnabled && bottomSettings.canShowAds(), activity,
                    if (AppConfig.isDebug) debugLayout else null, 32)
            }
            8 -> {
                val fragment = target as AdFragment
                // If the fragment is detached or its host is not an AppCompatActivity, no controller
                // is created and null is returned.
                val activity = fragment.activity as? AppCompatActivity
                // This stays null unless the host activity check passes.
                var controller: AdController? = null
                if (activity != null) {
                    // Lazy.value initializes once and then returns the same object, so both reads
                    // below see one settings instance.
                    val settingsLazy = fragment.settingsLazy
                    val showTop = settingsLazy.value.isFragmentTopAdEnabled()
                    val settings = settingsLazy.value
                    // Unlike the activity branches, the owner argument here is the fragment, not
                    // its activity.
                    controller = AdLoaders.create(activity, "ca-app-pub-0000000000000000/0000000005", showTop, 2131558569,
                        "ca-app-pub-0000000000000000/0000000006", settings.fragmentBottomAdEnabled && settings.canShowAds(), fragment,
                        if (AppConfig.isDebug) 2131558570 else null, 32)
                }
                return controller
            }
            9 -> {
                val activity: BaseActivity<*> = target as PermissionActivity
                val topSettings = activity.settings
                // This has the same rule as id 6: the permission flag and canShowAds() must both
                // be true.
                val showTop = topSettings.permissionTopAdEnabled && topSettings.canShowAds()
                val bottomSettings = activity.settings
                return AdLoaders.create(activity, "ca-app-pub-0000000000000000/0000000007", showTop, 2131558712,
                    "ca-app-pub-0000000000000000/0000000008", bottomSettings.permissionBottomAdEnabled && bottomSettings.canShowAds(), activity,
                    if (AppConfig.isDebug) debugLayout else null, 32)
            }
            10 -> {
                val activity: BaseActivity<*> = target as PhoneInfoActivity
                return AdLoaders.create(activity, "ca-app-pub-0000000000000000/0000000001", activity.settings.isTopAdEnabled(), 2131558710,
                    "ca-app-pub-0000000000000000/0000000002", activity.settings.isBottomAdEnabled(), activity, null, 160)
            }
            11 -> {
                val activity: BaseActivity<*> = target as PingTestActivity
                return AdLoaders.create(activity, "ca-app-pub-0000000000000000/0000000001", activity.settings.isTopAdEnabled(), 2131558710,
                    "ca-app-pub-0000000000000000/0000000002", activity.settings.isBottomAdEnabled(), activity, null, 160)
            }
            14 -> {
                val activity: BaseActivity<*> = target as SpeedTestActivity
                return AdLoaders.create(activity, "ca-app-pub-0000000000000000/0000000001", activity.settings.isTopAdEnabled(), 2131558710,
                    "ca-app-pub-0000000000000000/0000000002", activity.settings.isBottomAdEnabled(), activity, null, 160)
            }
            15 -> {
                val activity: BaseActivity<*> = target as WifiInformationActivity
                return AdLoaders.create(activity, "ca-app-pub-0000000000000000/0000000001", activity.settings.isTopAdEnabled(), 2131558710,
                    "ca-app-pub-0000000000000000/0000000002", activity.settings.isBottomAdEnabled(), activity, null, 160)
            }
            else -> {
                // Of the ids that invoke() routes to createAdView(), only 16 reaches this branch.
                val activity: BaseActivity<*> = target as WifiPasswordGenerateActivity
                return AdLoaders.create(activity, "ca-app-pub-0000000000000000/0000000001", activity.settings.isTopAdEnabled(), 2131558710,
                    "ca-app-pub-0000000000000000/0000000002", activity.settings.isBottomAdEnabled(), activity, null, 160)
            }
        }
    }

    /**
     * For id 7, a missing arguments Bundle and any exception from the read both end in null, which
     * becomes 0. The else branch, reached from invoke() with id 23, returns
     * DescriptorUtils.hashCodeImpl over the descriptor and its typeParameters.
     */
    fun position(): Int {
        when (id) {
            7 -> {
                val fragment: Fragment = target as OnboardingPageFragment
                // Bundle.getInt itself yields 0 when ARG_POSITION is absent, so a missing key and
                // missing arguments give the same result.
                val value = runCatching { fragment.arguments?.getInt("ARG_POSITION") }.getOrNull()
                return value ?: 0
            }
            else -> {
                val descriptor = target as DescriptorImpl
                return DescriptorUtils.hashCodeImpl(descriptor, descriptor.typeParameters)
            }
        }
    }

    fun domain(): String {
        when (id) {
            12 -> {
                val activity: Activity = target as PingTestChartActivity
                // getStringExtra returns null when the extra is absent, and a thrown exception
                // also becomes null. Both fall back to "google.com".
                val value = runCatching { activity.intent.getStringExtra("domain") }.getOrNull()
                return value ?: "google.com"
            }
            else -> return "| >> parameters " + (target as ParametersHolder) + " "
        }
    }

    /**
     * Ids 17, 26 and above, and negative ids fall through to domain(), which then casts target to
     * ParametersHolder.
     */
    override fun invoke(): Any? {
        when (id) {
            0 -> {
                // The absolute path is the key for the registry below, so two relative paths that
                // resolve to the same file count as one.
                val file = (target as FileDataStore).produceFile.invoke() as File
                val absolutePath = file.absolutePath
                // The check and the add happen inside one synchronized block, so two threads
                // cannot both pass the check for the same path. A duplicate throws
                // IllegalStateException and is not added.
                synchronized(FileDataStore.activeFilesLock) {
                    val activeFiles = FileDataStore.activeFiles
                    check(!activeFiles.contains(absolutePath)) {
                        "There are multiple DataStores active for the same file: " + file +
                            ". You should either maintain your DataStore as a singleton or confirm that there is no two DataStore's active on the same file (by confirming that the scope is cancelled)."
                    }
                    activeFiles.add(absolutePath)
                }
                return file
            }
            1 -> return (target as ViewModelStoreOwner).savedStateHandlesVM
            2 -> {
                val statement = target as SharedStatement
                val sql = statement.createQuery()
                val database = statement.database as Database
                // Both assertions run before the SQL is compiled, so a failing one stops the call
                // before writableDatabase is touched.
                database.assertNotMainThread()
                database.assertNotSuspendingTransaction()
                return database.openHelper.writableDatabase.compileStatement(sql)
            }
            3 -> {
                val lazyHelper = target as LazyOpenHelper
                val helper: SQLiteOpenHelper
                // The no-backup directory is used only when a name exists and the flag is set.
                // Otherwise the name is passed unchanged, including null.
                if (lazyHelper.name != null && lazyHelper.useNoBackupDirectory) {
                    val file = File(lazyHelper.context.noBackupFilesDir, lazyHelper.name)
                    helper = OpenHelper(lazyHelper.context, file.absolutePath, ValueRef(null, 9), lazyHelper.callback)
                } else {
                    helper = OpenHelper(lazyHelper.context, lazyHelper.name, ValueRef(null, 9), lazyHelper.callback)
                }
                // The logging mode is applied right after construction, before the helper is
                // handed to the caller.
                helper.setWriteAheadLoggingEnabled(lazyHelper.writeAheadLoggingEnabled)
                return helper
            }
            // The consent information is fetched with the application context taken from the
            // manager's context.
            4 -> return UserMessagingPlatform.getConsentInformation((target as ConsentManager).context.applicationContext)
            5, 6, 8, 9, 10, 11, 14, 15, 16 -> return createAdView()
            7, 23 -> return position()
            12 -> return domain()
            13 -> {
                val activity: Activity = target as ScanResultActivity
                // getBooleanExtra already defaults to false for an absent extra, and runCatching
                // maps any exception to false as well.
                val value = runCatching { activity.intent.getBooleanExtra("result_state", false) }.getOrNull()
                return value ?: false
            }
            18 -> return StoreFlow(target as FileDataStore)
            // Id 19 handles arrays and id 20 handles any Iterable; both return a fresh iterator
            // over the target.
            19 -> return (target as Array<*>).iterator()
            20 -> return (target as Iterable<*>).iterator()
            21 -> {
                // The cast still throws for a wrong target; the method then returns 0L without
                // reading the source.
                target as AbstractLongTimeSource
                return 0L
            }
            22 -> {
                val kind = PolymorphicKind.OPEN
                val typeParameters = arrayOf<SerialDescriptor>()
                val serializer = target as PolymorphicSerializer<*>
                // The same empty typeParameters array goes both to buildSerialDescriptor and to
                // DescriptorImpl, with BuilderLambda(serializer, 2) supplying the element builder.
                // The result is then paired with the serializer's baseClass.
                val descriptor = DescriptorImpl(buildSerialDescriptor("kotlinx.serialization.Polymorphic", kind, *typeParameters, builder = BuilderLambda(serializer, 2)), typeParameters)
                val baseClass = serializer.baseClass
                return ContextualDescriptor(descriptor, baseClass)
            }
            24 -> {
                // The !! throws NullPointerException when the connection has no handshake. Each
                // peer certificate is cast to X509Certificate, and any other type throws
                // ClassCastException; the list keeps the handshake's order.
                val handshake = (target as HttpConnection).handshake!!
                val certificates = handshake.peerCertificates() as Iterable<*>
                return certificates.map { it as X509Certificate }
            }
            25 -> {
                // Closes Koin's root scope: its callbacks run, its instances are dropped and it
                // leaves the registry, all inside Scope.close().
                (target as Scope).close()
                // Unit is returned so this branch still yields a value like every other id.
                return Unit
            }
            else -> return domain()
        }
    }
}
