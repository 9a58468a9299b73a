/*
 * Purchase failure whose only content is the error code handed to PurchaseException, readable
 * through getErrorCode and as the message.
 */
package com.dorrarex.whocalls.feature.license.customization.purchasing.error;

import com.dorrarex.components.utils.annotations.NotObfuscated;

@NotObfuscated
public final class NoSubscriptionPurchaseException extends PurchaseException {
    public NoSubscriptionPurchaseException(String errorCode) {
        super(errorCode);
    }
}
