/*
 * Holds a subscriber id and exposes license, subscription and active-state lookups as RxJava
 * Singles.
 */
package com.dorrarex.whocalls.feature.license.data.teligent;

import io.reactivex.Single;

public interface TeligentSubscriptionApi {

    Long getSubscriberId();

    void setSubscriberId(Long id);

    Single<TeligentActivation> getLicense();

    Single<TeligentActivationRestoring> getSubscription();

    Single<Boolean> isActive();
}
