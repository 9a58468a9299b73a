// Stand-in for Huawei HMS In-App Purchases (not served here): InAppPurchaseData, read from the purchase JSON.
package com.huawei.hms.iap.entity;

import org.json.JSONException;
import org.json.JSONObject;

public class InAppPurchaseData {
    private final JSONObject json;

    public InAppPurchaseData(String purchaseData) throws JSONException {
        this.json = new JSONObject(purchaseData);
    }

    public String getProductId() {
        return json.optString("productId");
    }

    public String getOrderID() {
        return json.optString("orderId");
    }

    public int getKind() {
        return json.optInt("kind");
    }

    public boolean isAutoRenewing() {
        return json.optBoolean("autoRenewing");
    }

    public String getPurchaseToken() {
        return json.optString("purchaseToken");
    }

    public int getTrialFlag() {
        return json.optInt("trialFlag");
    }

    public boolean isSubValid() {
        return json.optBoolean("subIsvalid");
    }
}
