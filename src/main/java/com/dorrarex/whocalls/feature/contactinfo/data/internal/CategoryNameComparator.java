/*
 * Orders kotlin Pair elements by their second component read as a String, so (id, name) pairs sort
 * by name.
 */
package com.dorrarex.whocalls.feature.contactinfo.data.internal;

import java.util.Comparator;

import kotlin.Pair;
import kotlin.comparisons.ComparisonsKt;

public final class CategoryNameComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T a, T b) {
        // Both sides are cast to Pair, and compareValues puts a null name before any non-null one.
        return ComparisonsKt.compareValues((String) ((Pair) a).getSecond(), (String) ((Pair) b).getSecond());
    }
}
