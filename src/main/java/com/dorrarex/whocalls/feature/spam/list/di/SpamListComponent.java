/*
 * Declares the entry point that injects a SpamListFragment's dependencies.
 */
package com.dorrarex.whocalls.feature.spam.list.di;

import com.dorrarex.whocalls.feature.spam.list.view.SpamListFragment;

public interface SpamListComponent {

    void inject(SpamListFragment fragment);
}
