package com.dorrarex.components.utils.annotations;

/**
 * Marks classes and members whose names must be kept (read by name from native code or JSON).
 */
public @interface NotObfuscated {
}
