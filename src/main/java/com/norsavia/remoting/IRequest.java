package com.norsavia.remoting;

/**
 * A call to a remote object: the arguments are put, then send blocks until the answer arrives.
 */
public interface IRequest extends IParamsWriter {
    IParamsReader send();
}
