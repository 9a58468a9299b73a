package unnamed

import java.io.EOFException

val HEX_DIGITS = "0123456789abcdef".toByteArray()

/**
 * newline is the index of a '\n' already in the buffer.
 */
@Throws(EOFException::class)
fun Buffer2.readUtf8Line(newline: Long): String {

    // Example: "ab\r\n" with newline 3 reads "ab" and skips 2 bytes; "ab\n" with newline 2 reads
    // "ab" and skips 1.
    return if (newline > 0 && this.getByte(newline - 1) == '\r'.toByte()) {
        // Read everything until '\r\n', then skip the '\r\n'.
        val result = this.readUtf8(newline - 1)
        this.skip(2)
        result

    } else {
        // Read everything until '\n', then skip the '\n'.
        val result = this.readUtf8(newline)
        this.skip(1) // Skip the '\n'.
        result
    }
}

// Matches the buffered bytes against the trie of the options. Returns the index of the matched
// option, else the last prefix index seen (-1 if none); -2 when the bytes run out and
// specialNarrow is set.
fun Buffer2.select(options: Options, specialNarrow: Boolean = false): Int {
    // An empty buffer matches nothing: -1, or -2 when more bytes could still complete a match.
    val head: Segment = this.head ?: return if (specialNarrow) -2 else -1

    var s: Segment? = head
    var segment: ByteArray = head.data
    var pos: Int = head.pos
    var limit: Int = head.limit

    val trie: IntArray = options.trie
    var triePos = 0
    var prefixIndex = -1

    navigateTrie@ while (true) {
        // negative: length of a byte sequence to scan, else number of choices to select from
        val match = trie[triePos++]

        // prefix index reached at this node, or -1
        val actions = trie[triePos++]
        if (actions != -1){
            prefixIndex = actions
        }

        // Checked after reading the node's prefix index, so a prefix ending exactly at the
        // buffer's end still counts.
        if (s == null) break

        var nextStep: Int
        if (match < 0) {
            // Scan: every byte must equal the next trie entry in turn.
            val trieLimit = triePos + (match * -1)
            while (true) {
                // Masked to 0..255 so bytes compare as unsigned values against the trie entries.
                val segmentByte = segment[pos++].toInt() and 0xff
                if (segmentByte != trie[triePos++]) {
                    return prefixIndex // Mismatch inside the sequence.
                }
                val scanComplete = triePos == trieLimit

                // Move on to the next segment when this one is used up.
                if (pos == limit) {
                    s = s!!.next!!
                    pos = s.pos
                    segment = s.data
                    limit = s.limit
                    // The segment list is circular; getting back to head means every buffered byte
                    // is used.
                    if (s === head) {
                        // Leaves the loop and falls through to the -2 or prefix result below.
                        if (!scanComplete) break@navigateTrie // Ran out of bytes mid-sequence.
                        s = null
                    }
                }

                if (scanComplete) {
                    nextStep = trie[triePos]
                    break
                }
            }
        } else {
            // Select: the byte picks one of several trie entries.
            val segmentByte = segment[pos++].toInt() and 0xff
            val trieLimit = match + triePos
            while (true) {
                if (triePos == trieLimit) {
                    return prefixIndex // No choice matches this byte.
                }
                if (segmentByte == trie[triePos]) {
                    nextStep = trie[triePos + match]

                    // Move on to the next segment when this one is used up.
                    if (pos == limit) {
                        s = s!!.next!!
                        pos = s.pos
                        segment = s.data
                        limit = s.limit
                        if (s === head) {
                            s = null
                        }
                    }
                    break
                }
                triePos++
            }
        }

        // A non-negative step is a matched option, a negative one the position of the next trie node.
        if (nextStep >= 0) return nextStep
        // Negated back to a positive trie position, e.g. step -12 resumes at position 12.
        triePos = -nextStep
    }

    if (specialNarrow) return -2

    return prefixIndex
}
