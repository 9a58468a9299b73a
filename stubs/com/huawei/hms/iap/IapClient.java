// Stand-in for Huawei HMS In-App Purchases (not served here): IapClient, see Iap.
package com.huawei.hms.iap;

import android.content.Intent;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.iap.entity.OwnedPurchasesReq;
import com.huawei.hms.iap.entity.OwnedPurchasesResult;
import com.huawei.hms.iap.entity.ProductInfoReq;
import com.huawei.hms.iap.entity.ProductInfoResult;
import com.huawei.hms.iap.entity.PurchaseIntentReq;
import com.huawei.hms.iap.entity.PurchaseIntentResult;
import com.huawei.hms.iap.entity.PurchaseResultInfo;

public interface IapClient {

    final class PriceType {
        public static final int IN_APP_CONSUMABLE = 0;
        public static final int IN_APP_NONCONSUMABLE = 1;
        public static final int IN_APP_SUBSCRIPTION = 2;

        private PriceType() {}
    }

    Task<OwnedPurchasesResult> obtainOwnedPurchases(OwnedPurchasesReq request);

    Task<ProductInfoResult> obtainProductInfo(ProductInfoReq request);

    Task<PurchaseIntentResult> createPurchaseIntent(PurchaseIntentReq request);

    PurchaseResultInfo parsePurchaseResultInfoFromIntent(Intent data);
}
