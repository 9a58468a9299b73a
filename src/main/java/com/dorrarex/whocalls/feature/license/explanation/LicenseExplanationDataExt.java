/*
 * Maps a store to the explanation text id and the support page shown with it: APP_GALLERY gets the
 * Huawei text and Huawei support link, and GOOGLE_PLAY gets the general text and a Google Play
 * help link.
 */
package com.dorrarex.whocalls.feature.license.explanation;

import com.dorrarex.whocalls.feature.license.data.models.Store;

import kotlin.NoWhenBranchMatchedException;

import unnamed.StringIds;

public final class LicenseExplanationDataExt {
    public static final LicenseExplanationData toLicenseExplanationData(Store store) {
        switch (store) {
            case APP_GALLERY:
                return new LicenseExplanationData(StringIds.license_explanation_huawei, "https://consumer.huawei.com/ru/support/");
            case GOOGLE_PLAY:
                return new LicenseExplanationData(StringIds.license_explanation, "https://support.google.com/googleplay/answer/7018481");
            // Any other Store value throws NoWhenBranchMatchedException, while a null store fails
            // earlier with NullPointerException at the switch.
            default:
                throw new NoWhenBranchMatchedException();
        }
    }
}
