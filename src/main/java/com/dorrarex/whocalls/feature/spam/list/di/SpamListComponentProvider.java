/*
 * Supplies the component that injects the spam list fragment.
 */
package com.dorrarex.whocalls.feature.spam.list.di;

public interface SpamListComponentProvider {

    SpamListComponent provideSpamListComponent();
}
