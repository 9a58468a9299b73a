/*
 * Single-method contract turning a StoreLicense into an ActivationToken; the Single emits one
 * token or an error.
 */
package com.dorrarex.whocalls.feature.license.interfaces;

import com.dorrarex.whocalls.feature.license.data.models.ActivationToken;
import com.dorrarex.whocalls.feature.license.data.models.StoreLicense;

import io.reactivex.Single;

public interface TokenExchanger {
    Single<ActivationToken> exchangeForToken(final StoreLicense storeLicense);
}
