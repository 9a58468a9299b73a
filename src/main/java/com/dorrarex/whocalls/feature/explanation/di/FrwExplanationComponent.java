/*
 * Adds no members of its own and only inherits the fragment injection method.
 */
package com.dorrarex.whocalls.feature.explanation.di;

public interface FrwExplanationComponent extends ExplanationComponent {
}
