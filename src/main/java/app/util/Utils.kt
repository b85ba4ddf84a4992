package app.util

import android.content.Context
import android.content.pm.PackageManager
import android.view.View
import comparators.NaturalOrderComparator
import collect.OrderedIterable
import collect.OrderedSet
import com.applovin.impl.NotificationDelegateTask
import com.google.android.gms.common.util.PlatformVersion
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import androidx.room.Room
import androidx.room.RoomDatabase
import executors.TaskExecutor
import prefs.PrefsProvider
import reflection.FieldSetter
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Comparator
import java.util.Locale
import java.util.SortedSet

object Utils {
    fun initProxyNotification(context: Context) {
        // Skips all work once the proxy_notification_initialized preference is true.
        if (PrefsProvider.getPreferences(context).getBoolean("proxy_notification_initialized", false)) {
            // Already initialized, return early
            return
        }
        val executor = TaskExecutor(19)

        // Should delegate to secondary app if it exists
        var delegate: Boolean
        // Delegation is true unless manifest meta-data sets the flag; a missing package manager,
        // app info or meta-data all mean true.
        try {
            val applicationContext = context.applicationContext
            val packageManager = applicationContext.packageManager
            if (packageManager != null) {
                val appInfo = packageManager.getApplicationInfo(
                    applicationContext.packageName, PackageManager.GET_META_DATA
                )
                if (appInfo != null) {
                    val metaData = appInfo.metaData
                    if (metaData != null && metaData.containsKey("firebase_messaging_notification_delegation_enabled")) {
                        delegate = appInfo.metaData.getBoolean("firebase_messaging_notification_delegation_enabled")
                    } else {
                        delegate = true
                    }
                } else {
                    delegate = true
                }
            } else {
                delegate = true
            }
        } catch (e: PackageManager.NameNotFoundException) {
            // could not load application info, default to delegating.
            delegate = true
        }

        // Below Android Q nothing is scheduled; on Q and above the work runs on the executor and
        // completes the task source.
        if (!PlatformVersion.isAtLeastQ()) {
            Tasks.forResult<Void?>(null)
        } else {
            val task = TaskCompletionSource<Void?>()
            executor.execute(NotificationDelegateTask(context, delegate, task, 3))
            task.task
        }
    }

    /**
     * Returns the view's visibility state.
     */
    fun getViewVisibilityCode(view: View): Int {
        // Checked before the visibility switch, so alpha 0 with VISIBLE returns 4, not 2.
        if (view.alpha == 0f && view.visibility == View.VISIBLE) {
            // A fully transparent visible view counts as invisible.
            return 4
        }
        when (view.visibility) {
            View.VISIBLE -> return 2
            View.INVISIBLE -> return 4
            View.GONE -> return 3
            else -> throw IllegalArgumentException("Unknown visibility " + view.visibility)
        }
    }

    /**
     * Only the first len elements are checked; a len above the array size throws
     * ArrayIndexOutOfBoundsException.
     */
    fun checkElementsNotNull(len: Int, collection: Array<Any?>) {
        for (i in 0..len - 1) {
            if (collection[i] == null) {
                throw NullPointerException("at index " + i)
            }
        }
    }

    fun checkNonNegative(value: Int, name: String) {
        if (value < 0) {
            throw IllegalArgumentException("$name cannot be negative but was: $value")
        }
    }

    fun checkReturnNotNull(returnValue: Any?) {
        if (returnValue == null) {
            throw NullPointerException("Cannot return null from a non-@Nullable component method")
        }
    }

    fun checkProvidesNotNull(returnValue: Any?) {
        if (returnValue == null) {
            throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
        }
    }

    fun checkProvidesNotNullAlt(returnValue: Any?) {
        if (returnValue == null) {
            throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
        }
    }

    /**
     * Unsigned lookup of the entry at "index" in a byte, short or int table.
     */
    fun getEntry(index: Int, table: Any): Int {
        // Masking reads stored bytes and shorts as unsigned, e.g. a byte written as 200 reads back
        // 200, not -56.
        return when (table) {
            is ByteArray -> {
                table[index].toInt() and 0xFF
            }

            is ShortArray -> {
                table[index].toInt() and 0xFFFF
            }

            else -> {
                (table as IntArray)[index]
            }
        }
    }

    /**
     * Creates the smallest table type that can hold indexes up to "size".
     */
    fun createHashArray(size: Int): Any {
        // Only powers of two from 2 to 2^30 pass; 1, 1000 and 2^31 are rejected.
        require(!(size < 2 || size > 1073741824 || Integer.highestOneBit(size) != size)) { "must be power of 2 between 2^1 and 2^30: " + size }

        // Picks the narrowest array: up to 256 slots uses bytes, up to 65536 shorts, larger sizes
        // ints; e.g. 1024 gives a ShortArray.
        if (size <= 0x100) {
            return ByteArray(size)
        } else if (size <= 0x10000) {
            return ShortArray(size)
        } else {
            return IntArray(size)
        }
    }

    fun <T : RoomDatabase> databaseBuilder(context: Context, klass: Class<T>, name: String?): RoomDatabase.Builder<T> {
        // Null, empty and whitespace-only names are all rejected.
        require(!name.isNullOrBlank()) {
            "Cannot build a database with null or empty name. If you are trying to create an in memory database, use Room.inMemoryDatabaseBuilder"
        }
        return Room.databaseBuilder(context, klass, name)
    }

    /** Writes the whole buffer, from position 0, to [file]. */
    fun writeBuffer(buffer: java.nio.ByteBuffer, file: java.io.File) {
        (buffer as java.nio.Buffer).position(0)
        java.io.RandomAccessFile(file, "rw").channel.use { it.write(buffer) }
    }

    fun hashKey(key: Any?): Int {
        // A null key hashes as 0 before spreading, so null can be stored as a key.
        return rotateHash(if (key == null) 0 else key.hashCode())
    }

    /**
     * Spreads the bits of a hash code.
     */
    fun rotateHash(h: Int): Int {
        // The products wrap to 32 bits, and rotating moves high bits into the low bits that the
        // table mask keeps.
        return (Integer.rotateLeft((h * -862048943L).toInt(), 15) * 461845907L).toInt()
    }

    /**
     * Looks up the entry for "key" (and "value" when values are given), unlinks it from its
     * chain and returns its index, or -1 if it is not present.
     */
    fun findEntry(
        key: Any?, value: Any?, mask: Int, table: Any, entries: IntArray,
        keys: Array<Any?>, values: Array<Any?>?
    ): Int {
        // find index in table based on hashCode
        val hash = hashKey(key)
        // With a mask of 15, hash 0x35 lands in slot 5.
        val tableIndex = hash and mask
        var next = getEntry(tableIndex, table)
        if (next == 0) {
            // table miss, not present
            return -1
        }
        // high bits of an entry hold the hash prefix, low bits the next index in the chain
        val hashPrefix = hash and mask.inv()
        var lastEntryIndex = -1
        while (true) {
            // Links are stored as index plus 1 so that 0 can mean empty or end of chain.
            val entryIndex = next - 1
            val entry = entries[entryIndex]
            // The hash-prefix test runs before the equality calls; values are compared only when a
            // values array is given.
            if ((entry and mask.inv()) == hashPrefix && key == keys[entryIndex] &&
                (values == null || value == values[entryIndex])
            ) {
                // The removed entry's own link becomes its predecessor's link, splicing it out.
                val newNext = entry and mask
                if (lastEntryIndex == -1) {
                    // update table to point past result item
                    setEntry(tableIndex, newNext, table)
                } else {
                    // fix chain to delete result item
                    entries[lastEntryIndex] = mergeBits(
                        entries[lastEntryIndex],
                        newNext,
                        mask
                    )
                }
                return entryIndex
            }
            next = entry and mask
            // 0 marks the end of the chain, so the key is absent.
            if (next == 0) {
                return -1
            }
            // Remembered so a later match can relink this entry past the removed one.
            lastEntryIndex = entryIndex
        }
    }

    /**
     * Sets the entry in the table.
     */
    fun setEntry(index: Int, entry: Int, table: Any) {
        when (table) {
            is ByteArray -> {
                // Narrowing keeps the low bits; getEntry masks them back, so values up to 255 or
                // 65535 round-trip.
                table[index] = entry.toByte()
            }

            is ShortArray -> {
                table[index] = entry.toShort()
            }

            else -> {
                (table as IntArray)[index] = entry
            }
        }
    }

    /**
     * Combines the parts of linked list hash table entry where low bits are used to store index
     * of next entry with high bits are used to store hash of item key
     */
    fun mergeBits(a: Int, b: Int, mask: Int): Int {
        // e.g. a = 0xAB0, b = 0x05, mask = 0xF gives 0xAB5.
        return (a and mask.inv()) or (b and mask)
    }

    /**
     * getFieldSetter.
     *
     * description: wraps the declared field of a class.
     *
     * @param cls  : the class that declares the field
     * @param name : name of the field.
     * @return setter for the field
     */
    fun getFieldSetter(cls: Class<*>, name: String): FieldSetter {
        try {
            val field = cls.getDeclaredField(name)
            return FieldSetter(field, 0)
        } catch (e: NoSuchFieldException) {
            // A missing field is rethrown as AssertionError with the original exception as cause.
            throw AssertionError(e)
        }
    }

    /**
     * getDateTimeFormat.
     *
     * description: builds a US [SimpleDateFormat] for the given [DateFormat] styles.
     *
     * @param dateStyle the given date style constant.
     * @param timeStyle the given time style constant.
     * @return a date time format instance.
     */
    fun getDateTimeFormat(dateStyle: Int, timeStyle: Int): SimpleDateFormat {
        var datePattern: String
        when (dateStyle) {
            DateFormat.FULL -> datePattern = "EEEE, MMMM d, yyyy"
            DateFormat.LONG -> datePattern = "MMMM d, yyyy"
            DateFormat.MEDIUM -> datePattern = "MMM d, yyyy"
            DateFormat.SHORT -> datePattern = "M/d/yy"
            else -> throw IllegalArgumentException("Unknown DateFormat style: $dateStyle")
        }

        var timePattern: String
        when (timeStyle) {
            // FULL and LONG share one time pattern, both including the zone.
            DateFormat.FULL, DateFormat.LONG -> timePattern = "h:mm:ss a z"
            DateFormat.MEDIUM -> timePattern = "h:mm:ss a"
            DateFormat.SHORT -> timePattern = "h:mm a"
            else -> throw IllegalArgumentException("Unknown DateFormat style: $timeStyle")
        }

        // Locale.US keeps month and weekday names in English whatever the device locale; e.g. LONG
        // with SHORT gives "MMMM d, yyyy h:mm a".
        return SimpleDateFormat(
            datePattern + " " + timePattern,
            Locale.US
        )
    }

    /**
     * equalsComparator.
     *
     *
     * description: checks whether a sorted iterable uses the given comparator.
     *
     * @param cmp     the comparator to compare.
     * @param obj     the iterable compared.
     * @return whether equals or not.
     */
    fun equalsComparator(cmp: Comparator<*>, obj: Iterable<*>): Boolean {
        val cmp2: Comparator<*>
        if (obj is SortedSet<*>) {
            // a sorted set without comparator uses natural ordering
            cmp2 = obj.comparator() ?: NaturalOrderComparator
        } else if (obj is OrderedIterable<*>) {
            // Every OrderedIterable passed here must be an OrderedSet; any other implementation
            // throws ClassCastException.
            cmp2 = (obj as OrderedSet<*>).comparator
        } else {
            return false
        }
        // Compared with equals, so distinct but equal comparators match.
        return cmp == cmp2
    }
}
