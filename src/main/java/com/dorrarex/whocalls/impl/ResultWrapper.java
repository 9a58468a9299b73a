/*
 * Immutable pair of a result and an integer error code. The one-argument constructor sets the code
 * to 0, which unwrapCloudInfo treats as success.
 */
package com.dorrarex.whocalls.impl;

import com.dorrarex.whocalls.ResultOrError;

public class ResultWrapper<T> implements ResultOrError<T> {
    private final T result;
    private final int errorCode;

    public ResultWrapper(T result) {
        this(result, 0);
    }

    @Override
    public int getErrorCode() {
        return errorCode;
    }

    @Override
    public T getResult() {
        return result;
    }

    public ResultWrapper(T result, int errorCode) {
        this.result = result;
        this.errorCode = errorCode;
    }
}
