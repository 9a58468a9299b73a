/*
 * Checked exception carrying a package name; it is the type that Browser.openShareApp's onNotFound
 * consumer accepts.
 */
package com.dorrarex.whocalls.core.platform.browser;

public final class ShareAppNotFoundException extends Exception {
    private final String packageName;

    public ShareAppNotFoundException(String packageName) {
        this.packageName = packageName;
    }

    public final String getPackageName() {
        return this.packageName;
    }
}
