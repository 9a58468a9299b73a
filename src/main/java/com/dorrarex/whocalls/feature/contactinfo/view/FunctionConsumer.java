package com.dorrarex.whocalls.feature.contactinfo.view;

import kotlin.jvm.functions.Function1;

import unnamed.ActivationConsumer;

/**
 * Adapts a Kotlin function to {@link ActivationConsumer}.
 */
final class FunctionConsumer implements ActivationConsumer {
    private final Function1 function;

    FunctionConsumer(Function1 function) {
        this.function = function;
    }

    @Override
    public final void accept(Object value) {
        // The function's return value is discarded, and its exceptions propagate to the caller.
        function.invoke(value);
    }
}
