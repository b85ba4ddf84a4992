/*
 * Bundles many loader, encoder, pool and progress interfaces into one class, and its integer type
 * picks the behaviour only in createPool and buildModelLoader. The constructors do nothing but
 * settle that type. The other overrides ignore it: they copy a frame decoder's bytes, open and
 * close read-only file descriptors, point a MediaMetadataRetriever at an asset slice, or write a
 * ByteBuffer to a file. The database, helper and update-config accessors create each object lazily
 * and store it in a static field of that object's class, so later calls get the same instance
 * back.
 */
package app.core

import android.content.Context
import android.content.res.AssetFileDescriptor
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.util.Log
import analytics.AnalyticsHolder
import androidx.arch.core.util.Function
import app.base.BaseActivityHelper
import app.cache.CacheWriter
import app.cache.DiskStore
import app.callback.ComponentCallback
import app.db.DbFactory
import app.decode.FrameDecoder
import app.drawable.AnimatedDrawable
import app.encode.CacheKey
import app.encode.FileEncoder
import app.encode.LoadOptions
import app.frame.ProgressFrame
import app.loader.DataLoader
import app.loader.DelegatingLoader
import app.loader.DescriptorOpener
import app.loader.FactoryLoader
import app.loader.LoaderFactory
import app.loader.LoaderRegistry
import app.loader.StreamLoader
import app.loader.UrlModel
import app.media.ByteArrayResource
import app.media.DataResource
import app.media.RetrieverInitializer
import app.pool.ArrayUtil
import app.pool.PoolFactory
import app.prefs.PrefsHolder
import app.progress.ProgressFrames
import app.transcode.Transcoder
import app.update.UpdatePromptConfig
import app.util.BufferArray
import app.util.Utils
import com.example.wifi6.data.dao.WifiDatabase
import com.google.firebase.analytics.FirebaseAnalytics
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStream
import java.nio.Buffer
import java.nio.ByteBuffer
import nativeads.preload.NativeAdPreloader

class ComponentHub(var type: Int = 5) : Function<Any?, Any?>, PoolFactory, Transcoder, ProgressFrames,
    LoaderFactory, FileEncoder, DescriptorOpener, RetrieverInitializer, DiskStore {

    @Suppress("unused")
    constructor(configId: Int, cmpId: Int) : this(
        when (configId) {
            // Listed ids keep their own value as the type, and any other id maps to 1; for
            // example, 27 gives type 27 and 5 gives type 1.
            2, 3, 4, 6, 27, 28, 29 -> configId
            else -> 1
        }
    )

    /**
     * This constructor always produces type 19.
     */
    constructor(source: Any?) : this(19)

    // Only an empty list can be converted; any element is rejected
    override fun apply(input: Any?): Any? {
        // A null input returns null, and a non-empty list throws before anything is added.
        val list = input as List<*>?
        var result: ArrayList<Any?>? = null
        if (list != null) {
            result = ArrayList(list.size)
            val iterator = list.iterator()
            if (iterator.hasNext()) {
                throw NullPointerException()
            }
        }
        return result
    }

    override fun transcodeBuffer(resourceId: DataResource, options: LoadOptions): DataResource {
        // The raw bytes come from the FrameDecoder behind the AnimatedDrawable's frame loader, so
        // the resource must hold that exact chain or the casts throw ClassCastException.
        val srcBuffer = ((resourceId.get() as AnimatedDrawable).state.frameLoader.decoder as FrameDecoder)
            .rawData.asReadOnlyBuffer()
        val region: BufferArray? = if (!srcBuffer.isReadOnly && srcBuffer.hasArray()) {
            BufferArray(srcBuffer.array(), srcBuffer.arrayOffset(), srcBuffer.limit())
        } else {
            null
        }
        var data: ByteArray
        // The backing array is handed over without copying only when the region spans the whole
        // array from offset 0.
        if (region != null && region.offset == 0 && region.limit == region.data.size) {
            data = srcBuffer.array()
        } else {
            // This path copies instead: it rewinds a read-only view to 0 and reads limit bytes, so
            // a buffer with limit 100 yields a new 100-byte array whatever its current position
            // was.
            val buf = srcBuffer.asReadOnlyBuffer()
            data = ByteArray(buf.limit())
            (buf as Buffer).position(0)
            buf.get(data)
        }
        return ByteArrayResource(data)
    }

    /**
     * Nothing is cached after a decode, and the writer is not used.
     */
    override fun onDecodeComplete(key: CacheKey, writer: CacheWriter) { /* no-op */ }

    /**
     * These fixed values describe a progress source that reports no progress and never reaches its
     * threshold.
     */
    override val isEmpty: Boolean
        get() = true
    override val maxValue: Float
        get() = 1.0f
    override val minValue: Float
        get() = 0.0f
    override fun isThresholdReached(progress: Float): Boolean = false
    override fun setScale(p: Float): Boolean = throw IllegalStateException("not implemented")
    /**
     * Returning null means no output file is offered for any key.
     */
    override fun getOutputFile(key: CacheKey): File? = null

    /**
     * Declares ParcelFileDescriptor as the data type, matching what openFileDescriptor returns and
     * closeResource expects.
     */
    override fun getDataClass(): Class<*> = ParcelFileDescriptor::class.java

    /**
     * Opens the file read-only, and a missing file surfaces as FileNotFoundException.
     */
    @Throws(FileNotFoundException::class)
    override fun openFileDescriptor(file: File): Any = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY)

    /**
     * The argument must be a ParcelFileDescriptor from openFileDescriptor, or the cast throws.
     */
    @Throws(IOException::class)
    override fun closeResource(fd: Any?) {
        (fd as ParcelFileDescriptor).close()
    }

    override fun createPool(): Any {
        return when (type) {
            9 -> ArrayUtil()
            else -> ArrayList<Any>()
        }
    }

    override fun createDecoderState(): ProgressFrame = throw IllegalStateException("not implemented")

    // AssetFileDescriptor MediaMetadataRetriever source setter
    override fun setRetrieverSource(retriever: MediaMetadataRetriever, resourceId: Any?) {
        val afd = resourceId as AssetFileDescriptor
        // Passing startOffset and length makes the retriever read only this asset's slice of a
        // file descriptor that may be shared with other assets.
        retriever.setDataSource(afd.fileDescriptor, afd.startOffset, afd.length)
    }

    override fun encodeToFile(resourceId: Any?, output: File, options: LoadOptions): Boolean {
        // A resource that is not a ByteBuffer throws ClassCastException here rather than returning
        // false.
        val buffer = resourceId as ByteBuffer
        return try {
            Utils.writeBuffer(buffer, output)
            true
        } catch (e: IOException) {
            // Only IOException is turned into a false result, and it is logged just when debug
            // logging is on for this tag.
            if (Log.isLoggable("ByteBufferEncoder", Log.DEBUG)) {
                Log.d("ByteBufferEncoder", "Failed to write data", e)
            }
            false
        }
    }

    /**
     * The type picks the loader: 12 gives a factory loader with a callback bound to this hub, 16
     * gives Uri to ParcelFileDescriptor, 17 gives a stream loader, and every other type, including
     * the default 5, gives a delegating loader with flag 1.
     */
    override fun buildModelLoader(registry: LoaderRegistry): DataLoader = when (type) {
        12 -> FactoryLoader(ComponentCallback(this, 18), 0)
        16 -> DelegatingLoader(registry.build(Uri::class.java, ParcelFileDescriptor::class.java), 0)
        17 -> StreamLoader(registry.build(UrlModel::class.java, InputStream::class.java))

        else -> DelegatingLoader(registry.build(UrlModel::class.java, InputStream::class.java), 1)
    }

    fun getWifiDatabase(context: Context): WifiDatabase {
        // Singleton pattern implementation
        return WifiDatabase.instance ?: synchronized(WifiDatabase) {

            // applicationContext keeps the database from holding a reference to a short-lived
            // Activity context. Another thread may have built it while this one waited.
            val instance = WifiDatabase.instance ?: DbFactory.newBuilder(
                context.applicationContext,
                WifiDatabase::class.java, "wifi_database"
            ).build()

            // The stored instance makes later calls return at the unsynchronized null check
            // without taking the lock.
            WifiDatabase.instance = instance
            instance
        }

    }

    @Synchronized
    fun getNativeAdPreloader(): NativeAdPreloader {
        // NativeAdPreloader keeps its one instance itself.
        return NativeAdPreloader.getInstance()
    }

    companion object {

        /**
         * The null check is repeated inside the lock, so concurrent first calls still create one
         * BaseActivityHelper.
         */
        @JvmStatic
        fun getSharedInstance(): BaseActivityHelper =
            BaseActivityHelper.instance ?: synchronized(BaseActivityHelper::class.java) {
                BaseActivityHelper.instance ?: BaseActivityHelper().also { BaseActivityHelper.instance = it }
            }

        @JvmStatic
        fun getInAppUpdateConfig(context: Context): UpdatePromptConfig {
            // Only the first call builds the config and touches the context; later calls return
            // the stored config and ignore their context argument.
            return UpdatePromptConfig.instance
                ?: UpdatePromptConfig().apply {
                    prefKey = "off_pop_up_update"
                    mode = 1
                }.also {
                    UpdatePromptConfig.instance = it
                    // Existing preferences are kept, but analytics is reassigned every time a new
                    // config is built.
                    if (PrefsHolder.prefs == null) {
                        PrefsHolder.prefs =
                            context.getSharedPreferences("in_app_update_prefs", Context.MODE_PRIVATE)
                    }
                    AnalyticsHolder.analytics = FirebaseAnalytics.getInstance(context)
                }
        }
    }
}
