package com.dorrarex.components.utils.annotations;

/**
 * Marks classes and members that belong to the public API of the components.
 */
public @interface PublicAPI {
}
