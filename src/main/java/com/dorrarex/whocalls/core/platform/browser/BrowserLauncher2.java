package com.dorrarex.whocalls.core.platform.browser;

/**
 * Opens the app store, on the app or web channel given, at the store page or at the install link
 * of a partner product.
 */
public interface BrowserLauncher2 {

    void openInstallKpm(StoreChannel storeChannel);

    void openInstallKisa(StoreChannel storeChannel);

    void openInstallMtsMusic(StoreChannel storeChannel);

    void openMoreProducts(StoreChannel storeChannel);

    boolean canOpenStore(StoreChannel storeChannel);

    void openStore(StoreChannel storeChannel);
}
