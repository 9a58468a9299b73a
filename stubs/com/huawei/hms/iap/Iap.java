// Stand-in for Huawei HMS In-App Purchases (com.huawei.hms:iap, not served here). There is no AppGallery on
// this machine: the client owns no purchases, offers no products and refuses to start a purchase.
package com.huawei.hms.iap;

import android.content.Context;
import android.content.Intent;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.iap.entity.OwnedPurchasesReq;
import com.huawei.hms.iap.entity.OwnedPurchasesResult;
import com.huawei.hms.iap.entity.ProductInfo;
import com.huawei.hms.iap.entity.ProductInfoReq;
import com.huawei.hms.iap.entity.ProductInfoResult;
import com.huawei.hms.iap.entity.PurchaseIntentReq;
import com.huawei.hms.iap.entity.PurchaseIntentResult;
import com.huawei.hms.iap.entity.PurchaseResultInfo;

import java.util.Collections;

public final class Iap {

    /** Result code of a purchase the user left without paying. */
    static final int ORDER_STATE_CANCEL = 60000;
    static final int ORDER_HWID_NOT_LOGIN = 60050;

    private Iap() {}

    public static IapClient getIapClient(Context context) {
        return new IapClient() {
            @Override
            public Task<OwnedPurchasesResult> obtainOwnedPurchases(OwnedPurchasesReq request) {
                return Task.forResult(new OwnedPurchasesResult(0, Collections.<String>emptyList(),
                        Collections.<String>emptyList()));
            }

            @Override
            public Task<ProductInfoResult> obtainProductInfo(ProductInfoReq request) {
                return Task.forResult(new ProductInfoResult(0, "no products", Collections.<ProductInfo>emptyList()));
            }

            @Override
            public Task<PurchaseIntentResult> createPurchaseIntent(PurchaseIntentReq request) {
                return Task.forException(new IllegalStateException(
                        "AppGallery is not available, code " + ORDER_HWID_NOT_LOGIN));
            }

            @Override
            public PurchaseResultInfo parsePurchaseResultInfoFromIntent(Intent data) {
                return new PurchaseResultInfo(data.getIntExtra("returnCode", ORDER_STATE_CANCEL),
                        data.getStringExtra("errMsg"), data.getStringExtra("inAppPurchaseData"),
                        data.getStringExtra("inAppDataSignature"));
            }
        };
    }
}
