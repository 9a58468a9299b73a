package com.norsavia.remoting;

import java.nio.ByteBuffer;

/**
 * One request to a remote object: the arguments are written, then awaitReply sends it and blocks
 * until the session stores the answer.
 */
public interface Call extends ValueWriter {

    int getCallId();

    boolean hasReply();

    Reply awaitReply();

    /**
     * The answer carries no result.
     */
    void markNoReply();

    void storeReply(ByteBuffer reply);
}
