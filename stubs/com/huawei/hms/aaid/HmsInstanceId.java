// Stand-in for Huawei Mobile Services / AppGallery Connect (Huawei repository, not served by Maven Central):
// only the members the app calls.
package com.huawei.hms.aaid;

import android.content.Context;

import com.huawei.hms.api.HuaweiApiAvailability;
import com.huawei.hms.common.ApiException;

/**
 * Push tokens come from HMS Core; without it on the device every call fails with SERVICE_MISSING.
 */
public class HmsInstanceId {
    private final Context context;

    private HmsInstanceId(Context context) {
        this.context = context;
    }

    public static HmsInstanceId getInstance(Context context) {
        return new HmsInstanceId(context.getApplicationContext());
    }

    public String getToken(String appId, String scope) throws ApiException {
        throw serviceMissing();
    }

    public void deleteToken(String appId, String scope) throws ApiException {
        throw serviceMissing();
    }

    private ApiException serviceMissing() {
        final int status = HuaweiApiAvailability.getInstance().isHuaweiMobileNoticeAvailable(context);
        return new ApiException(status == HuaweiApiAvailability.SUCCESS ? HuaweiApiAvailability.SERVICE_MISSING : status,
                "HMS Core push is not available in this build");
    }
}
