package com.dorrarex.whocalls.feature.checking;

import kotlin.jvm.functions.Function1;

import unnamed.Function;

/**
 * Lets a Kotlin Function1 stand where unnamed.Function is expected. The result is returned
 * unchanged.
 */
final class KotlinFunctionAdapter implements unnamed.Function {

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
