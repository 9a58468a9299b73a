/*
 * Adapts a Kotlin Function1 to an AndroidX Consumer by passing each accepted value to invoke and
 * discarding the result.
 */
package unnamed;

import androidx.core.util.Consumer;

import kotlin.jvm.functions.Function1;

final class FunctionConsumer implements Consumer {
    private final Function1 function;

    FunctionConsumer(Function1 function) {
        this.function = function;
    }

    @Override
    public final void accept(Object obj) {
        this.function.invoke(obj);
    }
}
