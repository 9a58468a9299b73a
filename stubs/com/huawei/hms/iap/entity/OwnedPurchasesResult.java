// Stand-in for Huawei HMS In-App Purchases (not served here): OwnedPurchasesResult.
package com.huawei.hms.iap.entity;

import java.util.List;

public class OwnedPurchasesResult {
    private final int returnCode;
    private final List<String> inAppPurchaseDataList;
    private final List<String> inAppSignature;

    public OwnedPurchasesResult(int returnCode, List<String> inAppPurchaseDataList, List<String> inAppSignature) {
        this.returnCode = returnCode;
        this.inAppPurchaseDataList = inAppPurchaseDataList;
        this.inAppSignature = inAppSignature;
    }

    public int getReturnCode() {
        return returnCode;
    }

    public List<String> getInAppPurchaseDataList() {
        return inAppPurchaseDataList;
    }

    public List<String> getInAppSignature() {
        return inAppSignature;
    }
}
