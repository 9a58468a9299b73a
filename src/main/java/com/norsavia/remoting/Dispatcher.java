package com.norsavia.remoting;

/**
 * A local object the peer calls: reads the request's arguments and writes the answer.
 */
public interface Dispatcher {

    void dispatch(Reply request, ValueWriter answer);
}
