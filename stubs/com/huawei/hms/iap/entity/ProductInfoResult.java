// Stand-in for Huawei HMS In-App Purchases (not served here): ProductInfoResult.
package com.huawei.hms.iap.entity;

import com.huawei.hms.support.api.client.Status;

import java.util.List;

public class ProductInfoResult {
    private final int returnCode;
    private final String errMsg;
    private final List<ProductInfo> productInfoList;

    public ProductInfoResult(int returnCode, String errMsg, List<ProductInfo> productInfoList) {
        this.returnCode = returnCode;
        this.errMsg = errMsg;
        this.productInfoList = productInfoList;
    }

    public Status getStatus() {
        return new Status(returnCode, null);
    }

    public int getReturnCode() {
        return returnCode;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public List<ProductInfo> getProductInfoList() {
        return productInfoList;
    }
}
