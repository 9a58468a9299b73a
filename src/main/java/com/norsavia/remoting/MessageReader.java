package com.norsavia.remoting;

import com.norsavia.remoting.protocol.WrongCastException;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;

/**
 * Reads the values ValueSerializer wrote: an int type tag, an int payload length and the payload,
 * little-endian. A value of another type than asked for throws WrongCastException.
 */
public class MessageReader implements Reply {
    private static final Charset UTF_8 = Charset.forName("UTF-8");

    private ByteBuffer buffer;

    public MessageReader() {
    }

    public MessageReader(ByteBuffer buffer) {
        setBuffer(buffer);
    }

    public void setBuffer(ByteBuffer buffer) {
        this.buffer = buffer;
        this.buffer.order(ByteOrder.LITTLE_ENDIAN);
    }

    private int expect(int tag) {
        if (buffer.remaining() < 8 || buffer.getInt() != tag) {
            throw new WrongCastException();
        }
        int length = buffer.getInt();
        if (length < 0 || length > buffer.remaining()) {
            throw new WrongCastException();
        }
        return length;
    }

    @Override
    public boolean readBoolean() {
        expect(0);
        return buffer.getInt() != 0;
    }

    @Override
    public byte readByte() {
        expect(2);
        return buffer.get();
    }

    @Override
    public int readInt() {
        expect(4);
        return buffer.getInt();
    }

    @Override
    public long readLong() {
        expect(5);
        return buffer.getLong();
    }

    @Override
    public String readString() {
        byte[] bytes = new byte[expect(8)];
        buffer.get(bytes);
        return new String(bytes, UTF_8);
    }

    public ObjectId readObjectId() {
        expect(9);
        int id = buffer.getInt();
        return new ObjectId(id, buffer.getInt() != 0);
    }
}
