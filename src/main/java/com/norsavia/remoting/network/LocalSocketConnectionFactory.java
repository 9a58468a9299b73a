package com.norsavia.remoting.network;

import android.net.LocalSocket;
import android.net.LocalSocketAddress;

import com.norsavia.remoting.Host;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Connects to the engine's local socket; each message is its kind, target, length and values.
 */
public class LocalSocketConnectionFactory implements IConnectionFactory {

    @Override
    public IConnection getConnection(String address, Host host) throws IOException {
        final LocalSocket socket = new LocalSocket();
        try {
            socket.connect(new LocalSocketAddress(address));
        } catch (IOException e) {
            socket.close();
            throw e;
        }
        final DataInputStream in = new DataInputStream(socket.getInputStream());
        final DataOutputStream out = new DataOutputStream(socket.getOutputStream());
        return new IConnection() {
            @Override
            public void write(byte kind, int target, byte[] values) throws IOException {
                out.writeByte(kind);
                out.writeInt(target);
                out.writeInt(values.length);
                out.write(values);
                out.flush();
            }

            @Override
            public Message read() throws IOException {
                final byte kind = in.readByte();
                final int target = in.readInt();
                final byte[] values = new byte[in.readInt()];
                in.readFully(values);
                return new Message(kind, target, values);
            }

            @Override
            public void close() throws IOException {
                socket.close();
            }
        };
    }
}
