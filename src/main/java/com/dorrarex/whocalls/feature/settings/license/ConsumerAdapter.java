/*
 * Wraps a Kotlin Function1 as an RxJava Consumer. Each accepted value is forwarded to invoke, and
 * the function's return value is discarded.
 */
package com.dorrarex.whocalls.feature.settings.license;

import kotlin.jvm.functions.Function1;

import io.reactivex.functions.Consumer;

final class ConsumerAdapter implements Consumer {

    private final Function1 func;

    ConsumerAdapter(Function1 func) {
        this.func = func;
    }

    @Override
    public final void accept(Object value) {
        this.func.invoke(value);
    }
}
