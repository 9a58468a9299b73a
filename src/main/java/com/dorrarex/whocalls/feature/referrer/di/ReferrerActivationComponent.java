package com.dorrarex.whocalls.feature.referrer.di;

import com.dorrarex.whocalls.feature.referrer.presentation.ReferrerActivationFragment;

public interface ReferrerActivationComponent {

    void inject(ReferrerActivationFragment fragment);
}
