package unnamed

import java.io.IOException
import java.util.zip.Deflater
import org.codehaus.mojo.animal_sniffer.IgnoreJRERequirement

/**
 * A sink that uses `DEFLATE` to compress data written to it.
 */
class DeflaterSink constructor(
    private val sink: BufferedSink,
    private val deflater: Deflater
) : Sink {
  private var closed = false

  @IgnoreJRERequirement
  @Throws(IOException::class)
  private fun deflate(syncFlush: Boolean) {
    val buffer = sink.buffer()
    while (true) {
      // writableSegment(1) leaves at least one free byte in the tail. With 8192 as the segment
      // size and limit 8000, up to 192 bytes are written.
      val s = buffer.writableSegment(1)

      val deflated = if (syncFlush) {
        deflater.deflate(s.data, s.limit, 8192 - s.limit, Deflater.SYNC_FLUSH)
      } else {
        deflater.deflate(s.data, s.limit, 8192 - s.limit)
      }

      // The loop ends only once the deflater produced nothing and wants more input, so all bytes
      // given to setInput have been consumed.
      if (deflated > 0) {
        s.limit += deflated
        buffer.size += deflated.toLong()
        sink.emitCompleteSegments()
      } else if (deflater.needsInput()) {
        // An unused empty tail is unlinked so the buffer never keeps an empty segment.
        if (s.pos == s.limit) { // We allocated a tail segment, but didn't end up needing it. Recycle!
          buffer.head = s.unlink()
          SegmentPool.recycle(s)
        }
        return
      }
    }
  }

  @Throws(IOException::class)
  internal fun finishDeflate() {
    deflater.finish()
    deflate(false)
  }

  @Throws(IOException::class)
  override fun close() {
    // Repeated close calls do nothing.
    if (closed) return

    // Finish, end the deflater, then close the sink; the first failure is rethrown.
    var thrown: Throwable? = null
    try {
      finishDeflate()
    } catch (e: Throwable) {
      thrown = e
    }

    try {
      deflater.end()
    } catch (e: Throwable) {
      if (thrown == null) thrown = e
    }

    try {
      sink.close()
    } catch (e: Throwable) {
      if (thrown == null) thrown = e
    }

    // Set even if a step failed, so a later close does not repeat the steps.
    closed = true
    if (thrown != null) throw thrown
  }

  @Throws(IOException::class)
  override fun flush() {
    // SYNC_FLUSH emits all pending compressed output so a reader can decode everything written so
    // far.
    deflate(true)
    sink.flush()
  }

  override fun timeout() = sink.timeout()

  override fun toString() = "DeflaterSink($sink)"

  @Throws(IOException::class)
  override fun write(source: Buffer2, byteCount: Long) {
    source.size.checkOffsetAndCount(0, byteCount)

    var remaining = byteCount
    while (remaining > 0L) {
      // Share bytes from the head segment of 'source' with the deflater.
      val head = source.head!!
      // At most one segment is handled per pass. Bytes are marked read only after deflate returns,
      // when the deflater has consumed them.
      val toDeflate = minOf(remaining, (head.limit - head.pos).toLong()).toInt()
      deflater.setInput(head.data, head.pos, toDeflate)

      // Deflate those bytes into sink.
      deflate(false)

      // Mark those bytes as read.
      source.size -= toDeflate.toLong()
      head.pos += toDeflate
      if (head.pos == head.limit) {
        source.head = head.unlink()
        SegmentPool.recycle(head)
      }

      remaining -= toDeflate.toLong()
    }
  }
}
