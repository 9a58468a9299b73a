package com.norsavia.remoting;

import java.util.List;

public interface IParamsWriter {
    void putBoolean(boolean value);

    void putByte(byte value);

    void putShort(short value);

    void putInt(int value);

    void putLong(long value);

    void putString(String value);

    void putList(List<String> value);

    void putObject(IObject value);
}
