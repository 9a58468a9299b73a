/*
 * Points the explanation screen at the FRW permissions layout.
 */
package com.dorrarex.whocalls.feature.explanation.view;

import unnamed.LayoutRes;

public final class FrwExplanationLayoutProvider implements ExplanationLayoutProvider {
    private final int layoutId = LayoutRes.layout_frw_permissions_explanation;
    /**
     * No code here assigns this field, so it keeps Java's default of false and isSkippable always
     * returns false.
     */
    private boolean skippable;

    @Override
    public int getLayoutId() {
        return this.layoutId;
    }

    @Override
    public boolean isSkippable() {
        return this.skippable;
    }
}
