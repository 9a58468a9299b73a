/*
 * Screen that hosts the feature flag list by showing FeatureFlagsFragment.
 */
package com.dorrarex.whocalls.core.featureflags.view;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public final class FeatureFlagsActivity extends AppCompatActivity {
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Shown only on first creation; after recreation the fragment manager restores the
        // existing fragment, and showing it again would add a second copy.
        if (savedInstanceState == null) {
            new FeatureFlagsFragment().show(getSupportFragmentManager());
        }
    }
}
