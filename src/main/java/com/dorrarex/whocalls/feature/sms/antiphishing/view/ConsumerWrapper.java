package com.dorrarex.whocalls.feature.sms.antiphishing.view;

import kotlin.jvm.functions.Function1;

import unnamed.ActivationConsumer;

/**
 * Adapts a Kotlin function to ActivationConsumer; the function's return value is dropped.
 */
final class ConsumerWrapper implements ActivationConsumer {
    private final Function1 function;

    ConsumerWrapper(Function1 function) {
        this.function = function;
    }

    @Override
    public final void accept(Object obj) {
        function.invoke(obj);
    }
}
