package com.dorrarex.whocalls.feature.permissions;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

/**
 * Comparator that puts the permission items
 * which are not granted before the granted ones
 */
public final class GrantedComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T a, T b) {
        // Ordering false before true puts items that are not granted first. Arguments that are not
        // PermissionItem throw ClassCastException.
        return ComparisonsKt.compareValues(
                ((PermissionItem) a).isGranted(),
                ((PermissionItem) b).isGranted()
        );
    }
}
