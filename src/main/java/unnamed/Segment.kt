package unnamed

/**
 * Holds the readable bytes data[pos, limit) as one node of a circular doubly linked list. Only an
 * owner may write into data; shared means another segment reads the same array.
 */
class Segment {
    @JvmField val data: ByteArray
    @JvmField var pos = 0
    @JvmField var limit = 0
    @JvmField var shared = false
    @JvmField var owner = false
    @JvmField var next: Segment? = null
    @JvmField var prev: Segment? = null

    constructor() {
        data = ByteArray(Segment.SIZE)
        owner = true
        shared = false
    }

    constructor(
        data: ByteArray,
        pos: Int,
        limit: Int,
        shared: Boolean,
        owner: Boolean
    ) {
        this.data = data
        this.pos = pos
        this.limit = limit
        this.shared = shared
        this.owner = owner
    }

    fun unlink(): Segment? {
        // A segment whose next is itself is the only one in the list, so null is returned when the
        // list becomes empty.
        val result: Segment? = if (next === this) null else next
        prev!!.next = next
        next!!.prev = prev
        next = null
        prev = null
        return result
    }

    fun push(segment: Segment): Segment {
        segment.prev = this
        segment.next = next
        next!!.prev = segment
        next = segment
        return segment
    }

    fun split(byteCount: Int): Segment {
        require(!(byteCount <= 0 || byteCount > limit - pos)) { "byteCount out of range" }
        // Large splits share the data; small ones copy it into a pooled segment.
        val prefix: Segment
        if (byteCount >= SHARE_MINIMUM) {
            prefix = sharedCopy()
        } else {
            prefix = SegmentPool.take()
            data.copyInto(prefix.data, 0, this.pos, this.pos + byteCount)
        }
        // The limit is counted from the prefix's own pos, because a shared copy starts at this
        // segment's pos.
        prefix.limit = prefix.pos + byteCount
        pos += byteCount
        // The prefix goes in before this segment, so the bytes keep their order in the list.
        prev!!.push(prefix)
        return prefix
    }

    /**
     * Copies this segment's data into its predecessor so that segments can be recycled.
     */
    fun compact() {
        check(prev !== this) { "cannot compact" }
        if (!prev!!.owner) return  // Cannot compact: prev isn't writable.
        val byteCount: Int = limit - pos
        // Free space after limit, plus the bytes before pos that a shift can reclaim unless others
        // share the array. For example, with pos 100 and limit 8000 unshared, 8192 - 8000 + 100 =
        // 292 bytes are free.
        val availableByteCount: Int = SIZE - prev!!.limit + if (prev!!.shared) 0 else prev!!.pos
        if (byteCount > availableByteCount) return  // Cannot compact: not enough writable space.
        writeTo(prev!!, byteCount)
        unlink()
        SegmentPool.recycle(this)
    }

    /** Moves `byteCount` bytes from this segment to `sink`.  */
    fun writeTo(sink: Segment, byteCount: Int) {
        if (!sink.owner) throw IllegalStateException("only owner can write")
        if (sink.limit + byteCount > SIZE) {
            // We can't fit byteCount bytes at the sink's current position. Shift sink first.
            if (sink.shared) throw IllegalArgumentException()
            if (sink.limit + byteCount - sink.pos > SIZE) throw IllegalArgumentException()
            // Moves the unread bytes to index 0. A shared sink is refused above because other
            // segments still read those offsets.
            sink.data.copyInto(sink.data, 0, sink.pos, sink.limit)
            sink.limit -= sink.pos
            sink.pos = 0
        }
        data.copyInto(sink.data, sink.limit, this.pos, this.pos + byteCount)
        sink.limit += byteCount
        pos += byteCount
    }

    fun sharedCopy(): Segment {
        // Marking this shared stops writeTo from shifting bytes that the copy still reads.
        shared = true
        return Segment(data, pos, limit, true, false)
    }

    companion object {
        const val SIZE = 8192

        /** Segments will be shared when doing so avoids copying this many bytes.  */
        const val SHARE_MINIMUM = 1024
    }
}
