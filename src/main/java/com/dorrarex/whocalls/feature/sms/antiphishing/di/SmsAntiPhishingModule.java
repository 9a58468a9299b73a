/*
 * Declares a public final class that has no fields, methods or annotations.
 */
package com.dorrarex.whocalls.feature.sms.antiphishing.di;

public final class SmsAntiPhishingModule {
}
