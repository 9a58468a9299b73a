/*
 * Adapts a Kotlin one-argument function to the RxJava Function interface by forwarding each apply
 * call to invoke and casting the result to R.
 */
package com.dorrarex.whocalls.feature.contacthistory.data;

import io.reactivex.functions.Function;

final class ApplyFunctionAdapter<T, R> implements Function<T, R> {

    private final kotlin.jvm.functions.Function1 function;

    ApplyFunctionAdapter(kotlin.jvm.functions.Function1 function) {
        this.function = function;
    }

    @Override
    public R apply(T t) {
        return (R) function.invoke(t);
    }
}
