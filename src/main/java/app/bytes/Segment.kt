package app.bytes

/** A slice data[pos until limit] in a buffer's circular list of segments. */
class Segment(@JvmField val data: ByteArray, @JvmField var pos: Int, @JvmField var limit: Int, @JvmField val shared: Boolean) {
    @JvmField var next: Segment? = null
    @JvmField var prev: Segment? = null

    /** Links [segment] right after this one and returns it. */
    fun push(segment: Segment): Segment {
        segment.prev = this
        segment.next = next
        next!!.prev = segment
        next = segment
        return segment
    }
}
