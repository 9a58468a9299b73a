/*
 * Sets and reads ALPN protocols on sockets from the Bouncy Castle JSSE provider. Protocols are
 * written only to Bouncy Castle sockets, and the provider is created only when Platform2 reports
 * support.
 */
package unnamed

import javax.net.ssl.SSLSocket

import org.bouncycastle.jsse.BCSSLSocket

class BcAlpnProvider : AlpnSocketProvider {

    override fun applyProtocols(socket: SSLSocket, hostname: String?, protocols: List<Protocol>) {
        if (isBcSocket(socket)) {
            val bcSslSocket = socket as BCSSLSocket
            val bcParameters =
                bcSslSocket.parameters
            val supportedProtocols = ProtocolUtils.converter.convert(protocols)
            bcParameters.applicationProtocols = supportedProtocols.toTypedArray()
            // The parameters object is a copy, so it has to be assigned back for the protocol
            // change to take effect.
            bcSslSocket.parameters = bcParameters
        }
    }

    override fun isBcSocket(socket: SSLSocket): Boolean {
        return socket is BCSSLSocket
    }

    override fun getApplicationProtocol2(socket: SSLSocket): String? {
        // The cast throws for other socket types, so callers must check isBcSocket first.
        val protocol = (socket as BCSSLSocket).applicationProtocol
        // An empty string is turned into null, so callers get null when no protocol was
        // negotiated.
        return if (protocol.isNullOrEmpty()) null else protocol
    }

    override fun isAvailable(): Boolean {
        return Platform2.isSupported()
    }

    companion object Factory2 {

        fun create(): AlpnSocketProvider? {
            return if (Platform2.isSupported()) BcAlpnProvider() else null
        }
    }
}
