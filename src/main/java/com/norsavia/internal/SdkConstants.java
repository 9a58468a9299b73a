package com.norsavia.internal;

import java.util.ArrayList;
import java.util.List;

import unnamed.UpdatableComponent;
import com.norsavia.updater.impl.UpdaterImpl;

/**
 * Product values the app hands to the SDK: product info, product name and the KSN base file names.
 */
public final class SdkConstants {

    private static volatile ProductInfo sInfo;

    private SdkConstants() {
    }

    public static final class ProductInfo {
        private final int mProductId;
        private final String mPartnerId;
        private final String mVersion;
        private volatile String mProductName;

        public ProductInfo(int productId, String partnerId, String version) {
            mProductId = productId;
            mPartnerId = partnerId;
            mVersion = version;
        }

        public int getProductId() {
            return mProductId;
        }

        public String getProductName() {
            return mProductName;
        }

        /**
         * The product name and version, e.g. "KWCMA 1.2/1.2"
         */
        public String getUserAgent() {
            return mProductName + "/" + mVersion;
        }
    }

    public static ProductInfo getInfo() {
        return sInfo;
    }

    public static void setProductInfo(ProductInfo info) {
        sInfo = info;
    }

    /**
     * Sets the name of the product info set before; a name set first has no info to go to.
     */
    public static void setProductName(String name) {
        ProductInfo info = sInfo;
        if (info != null) {
            info.mProductName = name;
        }
    }

    public static String getSdkVersion() {
        ProductInfo info = sInfo;
        return info != null ? info.mVersion : null;
    }

    public static String getPartnerId() {
        ProductInfo info = sInfo;
        return info != null ? info.mPartnerId : null;
    }

    /**
     * KSN client, KSN helper and KSN keys file names, which the updater keeps
     */
    public static void setBaseNames(String ksnClient, String ksnHelper, String ksnKeys) {
        UpdaterImpl.setKsnFileNames(ksnClient, ksnHelper, ksnKeys);
    }

    /**
     * No product adds its own update appliers; the list is empty and the caller may add to it.
     */
    public static List<UpdatableComponent> getDefaultComponents() {
        return new ArrayList<>();
    }
}
