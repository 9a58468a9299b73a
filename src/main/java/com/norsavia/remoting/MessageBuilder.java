/*
 * Accumulates one little-endian message in a growable buffer. A 24-byte gap is left at the front
 * for the header, each write method makes room and hands the encoding to ValueSerializer, and
 * build fills the gap once the payload size is known. attachSession must run before the first
 * write, because it moves the position past the gap and the no-arg constructor leaves it at 0.
 * setHeader must run before build. Calling attachSession again rewinds to just past the gap, so
 * one instance can be reused for each message.
 */
package com.norsavia.remoting;

import com.norsavia.remoting.protocol.PacketHeader;
import com.norsavia.remoting.protocol.ValueSerializer;

import java.io.UnsupportedEncodingException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.List;

public class MessageBuilder implements ValueWriter {
    private static final int HEADER_SIZE = 24;
    private static final int DEFAULT_SIZE = 2072;
    private ByteBuffer buffer;
    private PacketHeader header;
    private ReferenceResolver session;

    MessageBuilder() {
        buffer = ByteBuffer.allocate(DEFAULT_SIZE);
        buffer.order(ByteOrder.LITTLE_ENDIAN);
    }

    MessageBuilder(ReferenceResolver session) {
        this();
        attachSession(session);
    }

    /**
     * Grows by at least DEFAULT_SIZE, copies the written bytes and keeps the position. With
     * capacity 2072, position 2060 and a 16-byte request, only 12 bytes remain, so a 4144-byte
     * buffer receives the 2060 bytes and writing resumes at 2060.
     */
    private void ensureCapacity(int space) {
        if (buffer.remaining() < space) {
            ByteBuffer nb = ByteBuffer.allocate(buffer.capacity() + Math.max(space, DEFAULT_SIZE));
            nb.order(ByteOrder.LITTLE_ENDIAN);
            nb.put(buffer.array(), 0, buffer.position());
            ((Buffer) nb).position(buffer.position());
            buffer = nb;
        }
    }

    @Override
    public void writeList(List<?> value) {
        int listSize = ValueSerializer.sizeOfList(value);
        ensureCapacity(listSize + 8);
        ValueSerializer.writeList(buffer, value, session);
    }

    @Override
    public void writeShort(short value) {
        ensureCapacity(10);
        ValueSerializer.writeShort(buffer, value);
    }

    @Override
    public void writeRef(RemoteRef value) {
        ensureCapacity(16);
        ValueSerializer.writeReference(buffer, value, session);
    }

    @Override
    public void writeString(String value) {
        int strSize;
        try {
            String enc = "UTF-8";
            // Room is reserved from the UTF-8 byte length rather than the char count, because
            // multi-byte characters take more space.
            strSize = value.getBytes(enc).length;
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException("UTF-8 encoding is not supported. Can't continue");
        }
        ensureCapacity(8 + strSize);
        ValueSerializer.writeString(buffer, value);
    }

    @Override
    public void writeBoolean(boolean value) {
        ensureCapacity(12);
        ValueSerializer.writeBoolean(buffer, value);
    }

    @Override
    public void writeLong(long value) {
        ensureCapacity(16);
        ValueSerializer.writeLong(buffer, value);
    }

    @Override
    public void writeInt(int value) {
        ensureCapacity(12);
        ValueSerializer.writeInt(buffer, value);
    }

    @Override
    public void writeByte(byte value) {
        ensureCapacity(9);
        ValueSerializer.writeByte(buffer, value);
    }

    public ByteBuffer build() {
        ByteBuffer buf = buffer;
        int dataSize = buf.position() - HEADER_SIZE;
        header.setFlags(dataSize);
        int pos = buf.position();
        // The header is written in front of the payload once its size is known.
        ((Buffer) buf).position(0);
        header.writeTo(buf);
        ((Buffer) buf).position(pos);
        // The position is left at the end of the payload; the buffer is not flipped.
        return buf;
    }

    void setHeader(PacketHeader header) {
        this.header = header;
    }

    public void attachSession(ReferenceResolver newSession) {
        session = newSession;
        ((Buffer) buffer).position(HEADER_SIZE);
    }
}
