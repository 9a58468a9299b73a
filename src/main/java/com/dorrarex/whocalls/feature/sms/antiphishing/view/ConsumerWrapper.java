package com.dorrarex.whocalls.feature.sms.antiphishing.view;

import io.reactivex.functions.Consumer;
import kotlin.jvm.functions.Function1;


/**
 * Adapts a Kotlin function to Consumer; the function's return value is dropped.
 */
final class ConsumerWrapper implements Consumer {
    private final Function1 function;

    ConsumerWrapper(Function1 function) {
        this.function = function;
    }

    @Override
    public final void accept(Object obj) {
        function.invoke(obj);
    }
}
