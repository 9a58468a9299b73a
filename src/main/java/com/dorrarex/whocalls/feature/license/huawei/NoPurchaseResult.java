package com.dorrarex.whocalls.feature.license.huawei;

/**
 * Stateless singleton outcome that passes null to the superclass. The private constructor keeps
 * INSTANCE the only instance, so identity comparison works.
 */
public final class NoPurchaseResult extends PurchaseOutcome {
    public static final NoPurchaseResult INSTANCE = new NoPurchaseResult();

    private NoPurchaseResult() {
        super(null);
    }
}
