package com.norsavia.remoting.network;

import java.io.Closeable;
import java.io.IOException;

/**
 * A message stream to the peer of a {@link com.norsavia.remoting.Host}.
 */
public interface IConnection extends Closeable {

    final class Message {
        public final byte kind;
        public final int target;
        public final byte[] values;

        public Message(byte kind, int target, byte[] values) {
            this.kind = kind;
            this.target = target;
            this.values = values;
        }
    }

    void write(byte kind, int target, byte[] values) throws IOException;

    Message read() throws IOException;
}
