/*
 * Wraps a Kotlin one-argument function as a raw RxJava Consumer.
 */
package com.dorrarex.whocalls.feature.contactinfo.view;

import io.reactivex.functions.Consumer;
import kotlin.jvm.functions.Function1;


/**
 * Adapts a Kotlin function to {@link Consumer}.
 */
final class FunctionConsumer implements Consumer {
    private final Function1 function;

    FunctionConsumer(Function1 function) {
        this.function = function;
    }

    @Override
    public final void accept(Object value) {
        // Whatever the function returns is dropped, and the raw types leave the value unchecked.
        function.invoke(value);
    }
}
