/*
 * Adapts a Kotlin one-argument function to an RxJava Predicate by invoking it and unboxing the
 * result as a Boolean.
 */
package com.dorrarex.whocalls.feature.contacthistory.domain.implementation;

import io.reactivex.functions.Predicate;
import kotlin.jvm.functions.Function1;


final class FunctionPredicate<T> implements Predicate<T> {

    private final kotlin.jvm.functions.Function1 function;

    FunctionPredicate(Function1 function) {
        this.function = function;
    }

    @Override
    public boolean test(T t) {
        // A non-Boolean result throws ClassCastException, and a null result throws
        // NullPointerException on unboxing.
        return (Boolean) function.invoke(t);
    }
}
