/*
 * Maps each CheckVerdict ordinal to a case number from 1 to 5 for a switch over the five listed
 * verdicts; every other ordinal keeps the array's default of 0.
 */
package com.dorrarex.whocalls.feature.contactinfo.view;

import unnamed.CheckVerdict;

public final class CheckVerdictSwitchMap {
    /**
     * Sized from values(), so it holds one slot for each verdict.
     */
    public static final int[] switchMap = new int[CheckVerdict.values().length];

    static {
        switchMap[CheckVerdict.NOT_CHECKED.ordinal()] = 1;
        switchMap[CheckVerdict.PRIVATE.ordinal()] = 2;
        switchMap[CheckVerdict.UNKNOWN.ordinal()] = 3;
        switchMap[CheckVerdict.SPAM.ordinal()] = 4;
        switchMap[CheckVerdict.KSN_NO_NAME.ordinal()] = 5;
    }
}
