/*
 * Adapts a Kotlin one-argument function to an RxJava Consumer by calling invoke for each value and
 * discarding what it returns.
 */
package com.dorrarex.whocalls.feature.contacthistory.view;

import io.reactivex.functions.Consumer;
import kotlin.jvm.functions.Function1;


final class FunctionConsumer<T> implements Consumer<T> {

    private final kotlin.jvm.functions.Function1 function;

    FunctionConsumer(Function1 function) {
        this.function = function;
    }

    @Override
    public void accept(T t) {
        function.invoke(t);
    }
}
