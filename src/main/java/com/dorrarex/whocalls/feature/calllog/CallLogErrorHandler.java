package com.dorrarex.whocalls.feature.calllog;

import io.reactivex.functions.Consumer;

public final class CallLogErrorHandler implements Consumer {

    /**
     * The singleton instance for the lambda expressions.
     */
    public static final CallLogErrorHandler INSTANCE = new CallLogErrorHandler();

    private CallLogErrorHandler()
    {
        // Do nothing.
    }

    /**
     * Every error is rethrown as an IllegalStateException wrapping it. A non-Throwable argument
     * fails with ClassCastException, which is rethrown as well.
     */
    @Override
    public final void accept(Object error) {
        try {
            CallLogViewModel.throwReadError((Throwable)error);
            // Never reached, since throwReadError always throws.
            throw null;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
