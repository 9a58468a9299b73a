/*
 * Dagger component contract that fills a ContactInfoFragment's injected fields. It is built
 * through a Builder that takes the Activity and then builds the component.
 */
package com.dorrarex.whocalls.feature.contactinfo.di;

import android.app.Activity;

import com.dorrarex.whocalls.feature.contactinfo.view.ContactInfoFragment;

public interface ContactInfoComponent {
    void inject(ContactInfoFragment target);

    interface Builder {
        Builder activity(Activity activity);

        ContactInfoComponent build();
    }
}
