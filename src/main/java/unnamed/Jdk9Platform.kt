/*
 * Platform variant that uses the SSLSocket ALPN API from Java 9 to offer application protocols and
 * to read the one negotiated.
 */
package unnamed

import javax.net.ssl.SSLSocket

open class Jdk9Platform : ProtocolUtils() {

    override fun configureTlsExtensions(sslSocket: SSLSocket, hostName: String?, protocols: List<Protocol>) {
        // Changed parameters take effect only after they are set back on the socket.
        val parameters = sslSocket.sslParameters
        val names = ProtocolUtils.alpnProtocolNames(protocols)
        parameters.applicationProtocols = names.toTypedArray()
        sslSocket.sslParameters = parameters
    }

    override fun getSelectedProtocol(sslSocket: SSLSocket): String? {
        return try {
            val protocol: String? = sslSocket.applicationProtocol
            // An empty string means no protocol was negotiated, and it is reported as null.
            return if (protocol.isNullOrEmpty()) null else protocol
        } catch (e: UnsupportedOperationException) {
            // The socket doesn't support this operation.
            null
        }
    }

    companion object {
        private val supported: Boolean = run {
            // A version such as 1.8 doesn't parse as an integer, so the check falls back to
            // looking up getApplicationProtocol by reflection.
            val majorVersion = System.getProperty("java.specification.version")?.toIntOrNull()
            if (majorVersion != null) {
                majorVersion >= 9
            } else {
                try {
                    SSLSocket::class.java.getMethod("getApplicationProtocol")
                    true
                } catch (e: NoSuchMethodException) {
                    false
                }
            }
        }

        fun isSupported() = supported
        fun createIfSupported() : Jdk9Platform? = if (isSupported()) Jdk9Platform() else null
    }
}
