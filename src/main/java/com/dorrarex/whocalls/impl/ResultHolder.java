/*
 * Immutable pair of a non-null result and an integer error code, handed out as a ResultOrError.
 */
package com.dorrarex.whocalls.impl;

import android.support.annotation.NonNull;

import com.dorrarex.whocalls.ResultOrError;

class ResultHolder<T> implements ResultOrError<T> {
    private final int mErrorCode;
    @NonNull
    private final T mResult;

    public ResultHolder(@NonNull T result) {
        // Zero marks success.
        this(result, 0);
    }

    public ResultHolder(@NonNull T result, int errorCode) {
        mResult = result;
        mErrorCode = errorCode;
    }

    @Override
    public int getErrorCode() {
        return mErrorCode;
    }

    @NonNull
    @Override
    public T getResult() {
        return mResult;
    }
}
