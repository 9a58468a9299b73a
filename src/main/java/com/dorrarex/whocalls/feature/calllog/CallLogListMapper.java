/*
 * Stateless singleton function that hands each list to CallLogViewModel.toIterable, so
 * flatMapIterable in the call log pipeline can emit the list's elements one by one.
 */
package com.dorrarex.whocalls.feature.calllog;

import io.reactivex.functions.Function;
import java.util.List;


public final class CallLogListMapper implements Function {

    /**
     * The singleton instance for the lambda expressions.
     */
    public static final CallLogListMapper INSTANCE = new CallLogListMapper();

    private CallLogListMapper()
    {
        // Do nothing.
    }

    @Override
    public final Object apply(Object calls) throws Exception {
        return CallLogViewModel.toIterable((List)calls);
    }
}
