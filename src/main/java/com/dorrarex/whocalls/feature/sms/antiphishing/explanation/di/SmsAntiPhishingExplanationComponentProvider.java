/*
 * Single-method interface that returns a SmsAntiPhishingExplanationComponent from whatever class
 * implements it.
 */
package com.dorrarex.whocalls.feature.sms.antiphishing.explanation.di;

public interface SmsAntiPhishingExplanationComponentProvider {

    SmsAntiPhishingExplanationComponent getComponent();
}
