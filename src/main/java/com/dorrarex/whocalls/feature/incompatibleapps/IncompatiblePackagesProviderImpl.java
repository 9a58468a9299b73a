/*
 * Loads the incompatible package names from a string-array resource through the app's Context.
 */
package com.dorrarex.whocalls.feature.incompatibleapps;

import android.content.Context;

import java.util.List;

import kotlin.collections.ArraysKt;

import unnamed.SpamResourceIds;

public final class IncompatiblePackagesProviderImpl implements IncompatiblePackagesProvider {

    private final Context context;

    public IncompatiblePackagesProviderImpl(Context context) {
        this.context = context;
    }

    @Override
    public List<String> getIncompatiblePackages() {
        // Resources are read again on every call. The returned list wraps the array, so its size
        // cannot change.
        return ArraysKt.asList(
                context.getResources().getStringArray(SpamResourceIds.whocalls_incompatible_apps));
    }
}
