package com.dorrarex.whocalls.feature.popup.domain;

import io.reactivex.functions.Function;
import kotlin.jvm.functions.Function1;


// Adapts a Kotlin function, such as a property reference, to the stream function interface.
final class FunctionAdapter implements Function {
   /**
    * Raw type: the wrapped function must accept whatever element the stream passes, or the cast
    * fails at runtime.
    */
   private final Function1 function;

   @Override
   public final Object apply(Object o) {
      return this.function.invoke(o);
   }

   FunctionAdapter(Function1 function) {
      this.function = function;
   }
}
