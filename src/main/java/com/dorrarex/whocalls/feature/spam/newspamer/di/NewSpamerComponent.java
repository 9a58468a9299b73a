/*
 * Declares the injection targets of the new-spamer screen: the activity and both fragments each
 * pass themselves to inject, which fills their @Inject fields.
 */
package com.dorrarex.whocalls.feature.spam.newspamer.di;

import com.dorrarex.whocalls.feature.spam.newspamer.view.NewSpamerActivity;
import com.dorrarex.whocalls.feature.spam.newspamer.view.fragments.CategoriesFragment;
import com.dorrarex.whocalls.feature.spam.newspamer.view.fragments.SpamerFragment;

public interface NewSpamerComponent {
    void inject(NewSpamerActivity activity);
    void inject(SpamerFragment spamerFragment);
    void inject(CategoriesFragment categoriesFragment);
}
