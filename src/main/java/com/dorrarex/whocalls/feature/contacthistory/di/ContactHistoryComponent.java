/*
 * Entry point of the dependency graph that fills the injected fields of a ContactHistoryFragment.
 */
package com.dorrarex.whocalls.feature.contacthistory.di;

import com.dorrarex.whocalls.feature.contacthistory.view.ContactHistoryFragment;

public interface ContactHistoryComponent {

    void inject(ContactHistoryFragment activity);
}
