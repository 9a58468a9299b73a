package com.dorrarex.whocalls;

/**
 * A result with the error code of its request; code 0 means success.
 */
public interface ResultOrError<T> {
    T getResult();

    int getErrorCode();
}
