package com.dorrarex.whocalls.feature.popup.view;

import kotlin.jvm.functions.Function1;

import io.reactivex.functions.Function;

/**
 * Lets a Kotlin Function1 be used where a Function is expected. apply passes the argument and the
 * result through unchanged.
 */
final class FunctionAdapter implements Function {

    private final Function1 function;

    FunctionAdapter(Function1 function) {
        this.function = function;
    }

    @Override
    public final Object apply(Object t) {
        return this.function.invoke(t);
    }
}
