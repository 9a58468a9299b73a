/*
 * Holds lookup tables that turn an enum constant's ordinal into a small case number, so a switch
 * over Store, SubscriptionAction, Extra or LicenseInfoState can branch on an int. Each table is
 * sized to its enum's values().length and filled in the static block. Case numbers start at 1, so
 * any constant not listed reads 0 and can be told apart from every mapped one. Loading this class
 * also loads the nested LicenseInfoViewModel enums it indexes.
 */
package com.dorrarex.whocalls.feature.settings.license;

import com.dorrarex.whocalls.feature.license.data.models.Store;
import com.dorrarex.whocalls.feature.license.interfaces.WhoCallsLicense;

public final class LicenseEnumSwitchMap {

    /**
     * This first Store table is created at its declaration and, like the others, sized by
     * Store.values().length. Only APP_GALLERY is mapped, to 1.
     */
    public static final int[] $SwitchMap$com$kaspersky$whocalls$feature$license$data$models$Store = new int[Store.values().length];
    /**
     * The second and fourth Store tables match the first, and the third adds GOOGLE_PLAY as 2.
     * They are separate arrays, so writing to one does not alter the others.
     */
    public static final int[] $SwitchMap$com$kaspersky$whocalls$feature$license$data$models$Store$;
    public static final int[] $SwitchMap$com$kaspersky$whocalls$feature$license$data$models$Store$$;
    public static final int[] $SwitchMap$com$kaspersky$whocalls$feature$license$data$models$Store$$$;
    public static final int[] $SwitchMap$com$kaspersky$whocalls$feature$settings$license$LicenseInfoViewModel$SubscriptionAction;
    public static final int[] $SwitchMap$com$kaspersky$whocalls$feature$license$interfaces$WhoCallsLicense$Extra;
    public static final int[] $SwitchMap$com$kaspersky$whocalls$feature$settings$license$LicenseInfoViewModel$LicenseInfoState;

    static {
        $SwitchMap$com$kaspersky$whocalls$feature$license$data$models$Store[Store.APP_GALLERY.ordinal()] = 1;
        // These final fields are assigned here rather than at declaration. Java allows that for
        // blank finals as long as each one is set exactly once in the static block.
        $SwitchMap$com$kaspersky$whocalls$feature$license$data$models$Store$ = new int[Store.values().length];
        $SwitchMap$com$kaspersky$whocalls$feature$license$data$models$Store$[Store.APP_GALLERY.ordinal()] = 1;
        $SwitchMap$com$kaspersky$whocalls$feature$license$data$models$Store$$ = new int[Store.values().length];
        $SwitchMap$com$kaspersky$whocalls$feature$license$data$models$Store$$[Store.APP_GALLERY.ordinal()] = 1;
        // Example: looking up GOOGLE_PLAY's ordinal in this table yields 2, APP_GALLERY yields 1,
        // and any other Store constant yields 0.
        $SwitchMap$com$kaspersky$whocalls$feature$license$data$models$Store$$[Store.GOOGLE_PLAY.ordinal()] = 2;
        $SwitchMap$com$kaspersky$whocalls$feature$license$data$models$Store$$$ = new int[Store.values().length];
        $SwitchMap$com$kaspersky$whocalls$feature$license$data$models$Store$$$[Store.APP_GALLERY.ordinal()] = 1;
        // SubscriptionAction maps CANCEL to 1 and RENEW to 2. The array is sized from
        // values().length, so any constant not named here gets a slot holding 0 rather than
        // causing an index error.
        $SwitchMap$com$kaspersky$whocalls$feature$settings$license$LicenseInfoViewModel$SubscriptionAction = new int[LicenseInfoViewModel.SubscriptionAction.values().length];
        $SwitchMap$com$kaspersky$whocalls$feature$settings$license$LicenseInfoViewModel$SubscriptionAction[LicenseInfoViewModel.SubscriptionAction.CANCEL.ordinal()] = 1;
        $SwitchMap$com$kaspersky$whocalls$feature$settings$license$LicenseInfoViewModel$SubscriptionAction[LicenseInfoViewModel.SubscriptionAction.RENEW.ordinal()] = 2;
        // TimeNotSynced maps to 1 and TooManyActivations to 2. Any other Extra constant reads 0.
        $SwitchMap$com$kaspersky$whocalls$feature$license$interfaces$WhoCallsLicense$Extra = new int[WhoCallsLicense.Extra.values().length];
        $SwitchMap$com$kaspersky$whocalls$feature$license$interfaces$WhoCallsLicense$Extra[WhoCallsLicense.Extra.TimeNotSynced.ordinal()] = 1;
        $SwitchMap$com$kaspersky$whocalls$feature$license$interfaces$WhoCallsLicense$Extra[WhoCallsLicense.Extra.TooManyActivations.ordinal()] = 2;
        // LicenseInfoState uses twelve case numbers, 1 through 12, in the order listed. Each slot
        // is found through ordinal(), so that order need not match the enum's declaration order.
        // For example, if EXPIRED had ordinal 0, slot 0 would hold 9.
        $SwitchMap$com$kaspersky$whocalls$feature$settings$license$LicenseInfoViewModel$LicenseInfoState = new int[LicenseInfoViewModel.LicenseInfoState.values().length];
        $SwitchMap$com$kaspersky$whocalls$feature$settings$license$LicenseInfoViewModel$LicenseInfoState[LicenseInfoViewModel.LicenseInfoState.ACTIVE_ENDLESS.ordinal()] = 1;
        $SwitchMap$com$kaspersky$whocalls$feature$settings$license$LicenseInfoViewModel$LicenseInfoState[LicenseInfoViewModel.LicenseInfoState.ACTIVE.ordinal()] = 2;
        $SwitchMap$com$kaspersky$whocalls$feature$settings$license$LicenseInfoViewModel$LicenseInfoState[LicenseInfoViewModel.LicenseInfoState.ACTIVE_COMMERCIAL.ordinal()] = 3;
        $SwitchMap$com$kaspersky$whocalls$feature$settings$license$LicenseInfoViewModel$LicenseInfoState[LicenseInfoViewModel.LicenseInfoState.RENEWAL_FAILED.ordinal()] = 4;
        $SwitchMap$com$kaspersky$whocalls$feature$settings$license$LicenseInfoViewModel$LicenseInfoState[LicenseInfoViewModel.LicenseInfoState.INVALID.ordinal()] = 5;
        $SwitchMap$com$kaspersky$whocalls$feature$settings$license$LicenseInfoViewModel$LicenseInfoState[LicenseInfoViewModel.LicenseInfoState.TOO_MANY_DEVICES.ordinal()] = 6;
        $SwitchMap$com$kaspersky$whocalls$feature$settings$license$LicenseInfoViewModel$LicenseInfoState[LicenseInfoViewModel.LicenseInfoState.INCORRECT_TIME.ordinal()] = 7;
        $SwitchMap$com$kaspersky$whocalls$feature$settings$license$LicenseInfoViewModel$LicenseInfoState[LicenseInfoViewModel.LicenseInfoState.PAUSED.ordinal()] = 8;
        $SwitchMap$com$kaspersky$whocalls$feature$settings$license$LicenseInfoViewModel$LicenseInfoState[LicenseInfoViewModel.LicenseInfoState.EXPIRED.ordinal()] = 9;
        $SwitchMap$com$kaspersky$whocalls$feature$settings$license$LicenseInfoViewModel$LicenseInfoState[LicenseInfoViewModel.LicenseInfoState.EXPIRED_OUTDATED.ordinal()] = 10;
        $SwitchMap$com$kaspersky$whocalls$feature$settings$license$LicenseInfoViewModel$LicenseInfoState[LicenseInfoViewModel.LicenseInfoState.FREE.ordinal()] = 11;
        $SwitchMap$com$kaspersky$whocalls$feature$settings$license$LicenseInfoViewModel$LicenseInfoState[LicenseInfoViewModel.LicenseInfoState.CANCELLING.ordinal()] = 12;
    }
}
