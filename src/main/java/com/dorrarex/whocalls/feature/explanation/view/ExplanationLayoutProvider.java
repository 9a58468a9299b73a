/*
 * Describes which layout resource an explanation screen uses and whether it may be skipped.
 */
package com.dorrarex.whocalls.feature.explanation.view;

public interface ExplanationLayoutProvider {
    int getLayoutId();
    boolean isSkippable();
}
