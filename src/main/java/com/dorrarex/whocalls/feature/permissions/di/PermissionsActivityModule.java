/*
 * Holds the activity passed to the constructor so the permissions graph can hand it out through
 * getActivity; the value is returned as is, with no check.
 */
package com.dorrarex.whocalls.feature.permissions.di;

import androidx.appcompat.app.AppCompatActivity;

public final class PermissionsActivityModule {

    private final AppCompatActivity mActivity;

    public PermissionsActivityModule(AppCompatActivity activity) {
        mActivity = activity;
    }

    public final AppCompatActivity getActivity() {
        return mActivity;
    }
}
