package com.norsavia.remoting;

import java.util.List;

public interface ValueWriter {

    void writeBoolean(boolean value);

    void writeByte(byte value);

    void writeShort(short value);

    void writeInt(int value);

    void writeLong(long value);

    void writeString(String value);

    void writeList(List<?> value);

    void writeRef(RemoteRef value);
}
