/*
 * Produces an application/x-www-form-urlencoded HTTP body. The builder percent-encodes each pair
 * as it is added, and the body joins the pairs as name=value separated by &. Writing and measuring
 * share one routine, so the reported length matches the bytes that are written.
 */
package unnamed

import java.io.IOException
import java.nio.charset.Charset

class FormRequestBody(encodedNames: List<String>, encodedValues: List<String>) : RequestBody() {

    private val encodedNames: List<String> =  Protocol2.toImmutableList(encodedNames)
    private val encodedValues: List<String> = Protocol2.toImmutableList(encodedValues)

    companion object {
        private val CONTENT_TYPE: MediaType = MediaType.Companion.a("application/x-www-form-urlencoded")
    }

    override fun contentType(): MediaType {
        return CONTENT_TYPE
    }

    override fun contentLength(): Long {
        return writeOrMeasure(null, true)
    }

    @Throws(IOException::class)
    override fun writeTo(sink: BufferedSink) {
        writeOrMeasure(sink, false)
    }

    // Writes the form into the sink, or only counts its bytes when countBytes is set.
    private fun writeOrMeasure(writeTarget: BufferedSink?, countBytes: Boolean): Long {
        // Measuring writes into a throwaway buffer. Writing goes straight into the sink's buffer,
        // so writeTarget must be non-null in that case.
        val buffer: Buffer2 = if (countBytes) Buffer2() else writeTarget!!.buffer
        // Pairs are indexed by name, so encodedValues needs at least as many entries as
        // encodedNames.
        for (i in 0 until encodedNames.size) {
            // An & (0x26) goes before every pair except the first, and 0x3d is =. For example,
            // names a and b with values 1 and 2 give a=1&b=2, which is 7 bytes.
            if (i > 0) buffer.writeByte(0x26)
            buffer.writeUtf8(encodedNames[i])
            buffer.writeByte(0x3d)
            buffer.writeUtf8(encodedValues[i])
        }

        return if (countBytes) {
            val byteCount: Long = buffer.size()
            buffer.clear()
            byteCount
        } else {
            // When writing, no length is computed and 0 is returned.
            0L
        }
    }

    class FormBodyBuilder @JvmOverloads constructor(private val charset: Charset? = null) {
        private val names: MutableList<String> = ArrayList()
        private val values: MutableList<String> = ArrayList()

        fun add(name: String, value: String): FormBodyBuilder {
            // Percent-encodes the raw name and value against the form encode set in the builder's
            // charset.
            names.add(HttpUrl.Companion.canonicalize(name, encodeSet = " \"':;<=>@[]^`{}|/\\?#&!\$(),~", plusIsSpace = true, charset = charset))
            values.add(HttpUrl.Companion.canonicalize(value, encodeSet = " \"':;<=>@[]^`{}|/\\?#&!\$(),~", plusIsSpace = true, charset = charset))
            return this
        }

        fun addEncoded(name: String, value: String): FormBodyBuilder {
            // Same as add, but the input is flagged as already encoded.
            names.add(HttpUrl.Companion.canonicalize(name, encodeSet = " \"':;<=>@[]^`{}|/\\?#&!\$(),~", alreadyEncoded = true, plusIsSpace = true, charset = charset))
            values.add(HttpUrl.Companion.canonicalize(value, encodeSet = " \"':;<=>@[]^`{}|/\\?#&!\$(),~", alreadyEncoded = true, plusIsSpace = true, charset = charset))
            return this
        }

        fun build(): FormRequestBody {
            return FormRequestBody(names, values)
        }
    }
}
