/*
 * Sets up ALPN on TLS sockets through the platform's SSLSockets API, which is used only from API
 * level 29 on Android. buildIfSupported and isAvailable both go through isSupported, so on older
 * systems callers get null or false and the newer API is never touched.
 */
package unnamed

import android.annotation.SuppressLint
import android.net.ssl.SSLSockets
import android.os.Build
import java.io.IOException
import javax.net.ssl.SSLSocket

@SuppressLint("NewApi")
class AndroidSocketAdapter : AlpnSocketProvider {

    override fun isAvailable(): Boolean {
        return isSupported()
    }

    override fun isSupportedSocket(sslSocket: SSLSocket): Boolean {
        return SSLSockets.isSupportedSocket(sslSocket)
    }

    @SuppressLint("NewApi")
    override fun configureTls(sslSocket: SSLSocket, hostname: String?, protocols: List<Protocol>) {
        try {
            SSLSockets.setUseSessionTickets(sslSocket, true)

            val sslParameters = sslSocket.sslParameters

            // Protocols are turned into their ALPN names and written back through the socket's
            // parameter setter.
            sslParameters.applicationProtocols = ProtocolUtils.Companion.alpnProtocolNames(protocols).toTypedArray()

            sslSocket.sslParameters = sslParameters
        } catch(iae: IllegalArgumentException) {
            // A platform rejection of the socket or its parameters reaches callers as an
            // IOException.
            throw IOException("Android internal error", iae)
        }
    }

    @SuppressLint("NewApi")
    override fun getSelectedProtocol(socket: SSLSocket): String? {
        // An empty protocol string, meaning nothing was negotiated, becomes null.
        return socket.applicationProtocol.takeIf { protocol -> !"".equals(protocol) }
    }

    companion object {

        fun buildIfSupported(): AlpnSocketProvider? {
            return if (isSupported()) {
                AndroidSocketAdapter()
            } else null
        }

        fun isSupported(): Boolean {
            return ProtocolUtils.Companion.isAndroid() && Build.VERSION.SDK_INT >= 29
        }
    }
}
