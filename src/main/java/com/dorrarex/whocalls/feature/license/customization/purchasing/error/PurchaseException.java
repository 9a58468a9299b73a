/*
 * Checked exception that stores a purchase error code twice, passing it to Exception as the
 * message and keeping it in a field returned by getErrorCode, so subclasses carry the code too.
 */
package com.dorrarex.whocalls.feature.license.customization.purchasing.error;

import com.dorrarex.components.utils.annotations.NotObfuscated;

@NotObfuscated
public class PurchaseException extends Exception {
    private final String errorCode;

    public PurchaseException(String errorCode) {
        super(errorCode);
        this.errorCode = errorCode;
    }

    public String getErrorCode() {
        return errorCode;
    }
}
