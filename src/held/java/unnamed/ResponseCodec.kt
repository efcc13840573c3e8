/*
 * Writes a response as newline-terminated text: status code, sent time, received time, a header
 * count, then one name:value line per header value. decode reads the fields back in that same
 * order, so any change to one side must be matched in the other.
 */
package unnamed

import java.io.IOException

object ResponseCodec {
    fun decode(source: x61): xta {
        val statusLine = source.C0()
        // toInt throws NumberFormatException if the line is not a whole number.
        val statusCode = statusLine.toInt()
        val sentAt = source.C0().toLong()
        val receivedAt = source.C0().toLong()

        val headersBuilder = kta.a()
        val headerCount = source.C0().toInt()
        // Reads exactly headerCount lines, so the count must match the lines encode wrote.
        repeat(headerCount) {
            bdh.b(headersBuilder, source.C0())
        }

        return xta(
            statusCode = statusCode,
            sentAtMillis = sentAt,
            receivedAtMillis = receivedAt,
            headers = headersBuilder.b(),
        )
    }

    @Throws(IOException::class)
    fun encode(response: xta, sink: u61) {
        sink.W0(response.d().toLong()).writeByte('\n'.code)
        sink.W0(response.f()).writeByte('\n'.code)
        sink.W0(response.g()).writeByte('\n'.code)
        val headers = response.e().b()
        // The count is of values, not names: a header with two values adds 2 and writes two lines
        // below.
        sink.W0(headers.entries.sumOf { it.value.size }.toLong())
            .writeByte('\n'.code)
        for ((name, values) in headers) {
            for (value in values) {
                sink.n0(name)
                    .n0(":")
                    .n0(value)
                    .writeByte('\n'.code)
            }
        }
    }
}
