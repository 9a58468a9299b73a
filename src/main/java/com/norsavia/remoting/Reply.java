package com.norsavia.remoting;

/**
 * The values of an answer or request, read in the order they were written.
 */
public interface Reply {

    boolean readBoolean();

    byte readByte();

    int readInt();

    long readLong();

    String readString();
}
