/*
 * Enum with two constants, NOTIFICATION and APP, naming the explanation screen's modes.
 */
package com.dorrarex.whocalls.feature.sms.antiphishing.explanation.view;

public enum SmsAntiPhishingExplanationMode {
    NOTIFICATION,
    APP
}
