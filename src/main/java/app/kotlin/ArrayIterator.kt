/*
 * Walks one array or list front to back, choosing the access path from a type code fixed by
 * whichever public constructor was used. Byte, int, long and short arrays yield their elements as
 * the matching unsigned types, so a byte of -1 comes out as 255, while object arrays and
 * AbstractList yield elements unchanged. hasNext compares the shared index with the current size,
 * and next throws NoSuchElementException once the index reaches it.
 */
package app.kotlin

import kotlin.collections.AbstractList

open class ArrayIterator<out T> private constructor(private val type: Int, private val array: Any) : Iterator<T> {

    constructor(array: Array<*>) : this(5, array)

    constructor(array: ByteArray) : this(0, array)

    constructor(array: IntArray) : this(1, array)

    constructor(array: LongArray) : this(2, array)

    constructor(array: ShortArray) : this(3, array)

    constructor(array: AbstractList<*>) : this(4, array)

    /**
     * Position of the next element; it only grows, and after the last element it stays equal to
     * size.
     */
    private var index = 0

    @Suppress("UNCHECKED_CAST")
    override operator fun next(): T {
        when(type) {
            // The unsigned conversion runs on every call, so the bound check uses the size of the
            // converted array.
            0 -> return (array as ByteArray).toUByteArray().let {
                if (index >= it.size) throw NoSuchElementException(index.toString())
                index += 1
                it[index - 1]
            } as T

            1 -> return (array as IntArray).toUIntArray().let {
                if (index >= it.size) throw NoSuchElementException(index.toString())
                index += 1
                it[index - 1]
            } as T

            2 -> return (array as LongArray).toULongArray().let {
                if (index >= it.size) throw NoSuchElementException(index.toString())
                index += 1
                it[index - 1]
            } as T

            3 -> return (array as ShortArray).toUShortArray().let {
                if (index >= it.size) throw NoSuchElementException(index.toString())
                index += 1
                it[index - 1]
            } as T

            4 -> return if(hasNext()) {
                (array as AbstractList<T>).get(index++)
            } else
                throw NoSuchElementException()

            else -> try {
                // index++ has already advanced when get throws, so the catch steps it back and
                // index stays at size.
                return (array as Array<T>).get(index++)
            } catch (e: ArrayIndexOutOfBoundsException) {
                index--
                throw NoSuchElementException(e.message)
            }
        }
    }

    override fun hasNext(): Boolean {
        return when(type) {
            0 -> index < (array as ByteArray).size
            1 -> index < (array as IntArray).size
            2 -> index < (array as LongArray).size
            3 -> index < (array as ShortArray).size
            4 -> index < (array as AbstractList<*>).size
            else -> index < (array as Array<*>).size
        }
    }
}
