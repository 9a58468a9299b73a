package com.dorrarex.whocalls.feature.referrer.di;

import com.dorrarex.whocalls.feature.referrer.data.InstallReferrerReceiver;

/**
 * Injection entry points for the install referrer and the referrer activation screen.
 */
public interface ReferrerExtractionComponent {

    void inject(InstallReferrerReceiver receiver);

    ReferrerActivationComponent plusActivationComponent(ReferrerActivityModule activityModule,
                                                        ReferrerActivationProviderModule providerModule);
}
