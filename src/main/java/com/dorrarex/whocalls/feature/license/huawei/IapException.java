/*
 * Checked exception for in-app purchase failures that carries an ErrorType naming the failed order
 * state. getMessage returns the message field, while toString builds its text from the type and
 * the superclass message.
 */
package com.dorrarex.whocalls.feature.license.huawei;

public final class IapException extends Exception {
    private String message;
    private ErrorType type;

    public enum ErrorType {
        UNKNOWN_INTERNAL_EXCEPTION,
        ORDER_STATE_FAILED,
        ORDER_STATE_CANCEL,
        ORDER_STATE_PARAM_ERROR,
        ORDER_STATE_NET_ERROR,
        ORDER_VR_UNINSTALL_ERROR,
        ORDER_HWID_NOT_LOGIN,
        ORDER_PRODUCT_OWNED,
        ORDER_PRODUCT_NOT_OWNED,
        ORDER_PRODUCT_CONSUMED,
        ORDER_ACCOUNT_AREA_NOT_SUPPORTED,
        ORDER_NOT_ACCEPT_AGREEMENT,
        ORDER_HIGH_RISK_OPERATIONS
    }

    @Override
    public String getMessage() {
        return this.message;
    }

    @Override
    public String toString() {
        // Uses super.getMessage(), the Throwable message, and not the overridden getMessage that
        // returns the message field.
        return "IapExeption(type=" + this.type + "; message=" + super.getMessage() + ")";
    }
}
