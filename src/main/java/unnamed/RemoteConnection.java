package unnamed;

import android.net.LocalSocket;
import android.net.LocalSocketAddress;

import com.dorrarex.components.io.IOUtils;
import com.norsavia.remoting.protocol.PacketHeader;

import java.io.Closeable;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * A remoting session's link to the engine's local socket. Packets travel as built: the 24-byte
 * header, whose flags hold the payload size, then the payload.
 */
public final class RemoteConnection implements Closeable {
    private final LocalSocket socket;
    private final DataInputStream in;
    private final OutputStream out;

    public RemoteConnection(String address) throws IOException {
        socket = new LocalSocket();
        try {
            socket.connect(new LocalSocketAddress(address));
        } catch (IOException e) {
            socket.close();
            throw e;
        }
        in = new DataInputStream(socket.getInputStream());
        out = socket.getOutputStream();
    }

    /**
     * A failed write closes the connection, which ends the session's reader.
     */
    public synchronized void send(ByteBuffer packet) {
        try {
            out.write(packet.array(), 0, packet.position());
            out.flush();
        } catch (IOException e) {
            IOUtils.closeQuietly(this);
        }
    }

    /**
     * Blocks for the next packet: fills header and returns the payload.
     */
    public ByteBuffer read(PacketHeader header) throws IOException {
        byte[] head = new byte[24];
        in.readFully(head);
        header.readFrom(ByteBuffer.wrap(head).order(ByteOrder.LITTLE_ENDIAN));
        byte[] data = new byte[header.flags];
        in.readFully(data);
        return ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN);
    }

    @Override
    public void close() throws IOException {
        socket.close();
    }
}
