/*
 * Declares the single injection entry point that fills a PermissionExplanationFragment's
 * dependencies.
 */
package com.dorrarex.whocalls.feature.explanation.di;

import com.dorrarex.whocalls.feature.explanation.view.PermissionExplanationFragment;

public interface ExplanationComponent {
    void inject(PermissionExplanationFragment fragment);
}
