/*
 * Checked exception that carries an error code string and a numeric response code from a failed
 * request. Because it extends TeligentPurchaseException, handlers of that base type can catch it.
 */
package com.dorrarex.whocalls.feature.license.data.teligent;

import com.dorrarex.components.utils.annotations.NotObfuscated;

@NotObfuscated
public final class TeligentUnsuccessfulResponseException extends TeligentPurchaseException {

    private final String error_code;
    private final int responseCode;

    public TeligentUnsuccessfulResponseException(String error_code, int responseCode) {
        this.error_code = error_code;
        this.responseCode = responseCode;
    }

    public final String getErrorCode() {
        return error_code;
    }

    public final int getResponseCode() {
        return responseCode;
    }

}
