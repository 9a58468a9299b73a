package com.norsavia.remoting;

/**
 * The values of a request or answer, read in the order they were written.
 */
public interface IParamsReader {
    boolean getBoolean();

    byte getByte();

    short getShort();

    int getInt();

    long getLong();

    String getString();
}
