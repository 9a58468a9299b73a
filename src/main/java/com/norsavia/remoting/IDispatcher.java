package com.norsavia.remoting;

/**
 * A local object that the remote side calls while a request is running.
 */
public interface IDispatcher {
    void handleEvent(IParamsReader inParams, IParamsWriter outParams);
}
