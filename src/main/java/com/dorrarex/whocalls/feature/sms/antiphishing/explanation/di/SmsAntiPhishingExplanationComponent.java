/*
 * Interface with one inject method that fills the dependencies of
 * SmsAntiPhishingExplanationFragment.
 */
package com.dorrarex.whocalls.feature.sms.antiphishing.explanation.di;

import com.dorrarex.whocalls.feature.sms.antiphishing.explanation.view.SmsAntiPhishingExplanationFragment;

public interface SmsAntiPhishingExplanationComponent {

    void inject(SmsAntiPhishingExplanationFragment target);
}
