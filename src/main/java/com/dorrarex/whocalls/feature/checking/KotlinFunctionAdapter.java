package com.dorrarex.whocalls.feature.checking;

import io.reactivex.functions.Function;
import kotlin.jvm.functions.Function1;


/**
 * Lets a Kotlin Function1 stand where a Function is expected. The result is returned
 * unchanged.
 */
final class KotlinFunctionAdapter implements Function {

   private final Function1 function;

   KotlinFunctionAdapter(Function1 function) {
      this.function = function;
   }

   @Override
   public final Object apply(Object object) {
      Object result = function.invoke(object);
      return result;
   }
}
