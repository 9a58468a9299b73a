/*
 * Points the explanation screen at the standard permissions layout and marks it as skippable.
 */
package com.dorrarex.whocalls.feature.explanation.view;

import unnamed.LayoutRes;

public final class PermissionsExplanationLayoutProvider implements ExplanationLayoutProvider {
    private final int layoutId = LayoutRes.layout_permissions_explanation;
    private final boolean skippable;

    /**
     * Fixes skippable to true at construction; the field is final, so it never changes afterwards.
     */
    public PermissionsExplanationLayoutProvider() {
        this.skippable = true;
    }

    @Override
    public int getLayoutId() {
        return this.layoutId;
    }

    @Override
    public boolean isSkippable() {
        return this.skippable;
    }
}
