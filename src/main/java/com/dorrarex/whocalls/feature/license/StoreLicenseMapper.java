package com.dorrarex.whocalls.feature.license;

import com.android.billingclient.api.f;
import com.dorrarex.whocalls.feature.license.data.models.Store;
import com.dorrarex.whocalls.feature.license.data.models.StoreLicense;

public final class StoreLicenseMapper {

    /**
     * Store is always GOOGLE_PLAY. isUpgrade is passed through unchanged as the last constructor
     * argument.
     */
    public static final StoreLicense toStoreLicense(f p, boolean isUpgrade) {
        return new StoreLicense(p.e(),
                p.d(), p.b(), p.a(), Store.GOOGLE_PLAY,
                p.f(), isUpgrade);
    }
}
