package com.dorrarex.whocalls.feature.license.repository;

import unnamed.ThrowingBiFunction;

/**
 * Hands the error to the repository and passes the retry attempt number through.
 */
public final class ErrorRetryFunction implements ThrowingBiFunction {

    public static final ErrorRetryFunction INSTANCE = new ErrorRetryFunction();

    private ErrorRetryFunction(){}

    /**
     * Arguments must be (Throwable, Integer), or the casts throw. The attempt number is returned
     * unchanged.
     */
    @Override
    public final Object apply(Object t1, Object t2) throws Exception {
        TicketActivationRepository.onRetryError((Throwable) t1, (Integer) t2);
        return (Integer) t2;
    }
}
