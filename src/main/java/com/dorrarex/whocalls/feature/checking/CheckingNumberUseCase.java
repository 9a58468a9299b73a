package com.dorrarex.whocalls.feature.checking;

import kotlin.coroutines.Continuation;

public interface CheckingNumberUseCase {
    /**
     * A Kotlin suspend function seen from Java. It returns the Verdict or the coroutine suspension
     * marker.
     */
    Object checkNumber(String phoneNumber, Continuation<? super Verdict> continuation);

}
