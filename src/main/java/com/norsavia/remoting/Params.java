package com.norsavia.remoting;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.List;

/**
 * The values of one message, kept in the order they are written: strings as modified UTF-8,
 * lists as a count and their strings, objects as their id.
 */
class Params implements IParamsWriter, IParamsReader {
    private final ByteArrayOutputStream mBytes = new ByteArrayOutputStream();
    private final DataOutputStream mOut = new DataOutputStream(mBytes);
    private final DataInputStream mIn;

    Params() {
        mIn = null;
    }

    Params(byte[] data) {
        mIn = new DataInputStream(new ByteArrayInputStream(data));
    }

    byte[] toByteArray() {
        return mBytes.toByteArray();
    }

    private interface Write {
        void run() throws IOException;
    }

    private void write(Write write) {
        try {
            write.run();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override public void putBoolean(boolean value) { write(() -> mOut.writeBoolean(value)); }
    @Override public void putByte(byte value) { write(() -> mOut.writeByte(value)); }
    @Override public void putShort(short value) { write(() -> mOut.writeShort(value)); }
    @Override public void putInt(int value) { write(() -> mOut.writeInt(value)); }
    @Override public void putLong(long value) { write(() -> mOut.writeLong(value)); }
    @Override public void putString(String value) { write(() -> mOut.writeUTF(value)); }
    @Override public void putObject(IObject value) { write(() -> mOut.writeInt(value.getId())); }

    @Override
    public void putList(List<String> value) {
        putInt(value.size());
        for (String item : value) {
            putString(item);
        }
    }

    private interface Read<T> {
        T run() throws IOException;
    }

    private <T> T read(Read<T> read) {
        try {
            return read.run();
        } catch (IOException e) {
            throw new IllegalStateException("Read past the end of the message", e);
        }
    }

    @Override public boolean getBoolean() { return read(mIn::readBoolean); }
    @Override public byte getByte() { return read(mIn::readByte); }
    @Override public short getShort() { return read(mIn::readShort); }
    @Override public int getInt() { return read(mIn::readInt); }
    @Override public long getLong() { return read(mIn::readLong); }
    @Override public String getString() { return read(mIn::readUTF); }
}
