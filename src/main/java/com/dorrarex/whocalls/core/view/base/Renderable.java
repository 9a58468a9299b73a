/*
 * Contract for a component that can draw its current state on demand.
 */
package com.dorrarex.whocalls.core.view.base;

public interface Renderable {
    void render();
}
