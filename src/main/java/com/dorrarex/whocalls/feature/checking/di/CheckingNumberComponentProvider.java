/*
 * Supplies a CheckingNumberComponent to callers that need to inject the checking screen.
 */
package com.dorrarex.whocalls.feature.checking.di;

public interface CheckingNumberComponentProvider {
    CheckingNumberComponent provideCheckingNumberComponent();
}
