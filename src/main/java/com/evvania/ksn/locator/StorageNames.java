/*
 * Supplies fixed token-seed and cache-directory strings for ServiceLocator's native configuration.
 */
package com.evvania.ksn.locator;

final class StorageNames {
    static String getTokenSeed() {
        return "TOKEN_SEED_PLACEHOLDER";
    }
    static String getCacheDirName() {
        return "ksn_cache";
    }
}
