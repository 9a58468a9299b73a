/*
 * Contract returning a Pair of NamedValue categories for one LookupResult; the implementation here
 * puts spam first and contact second.
 */
package com.dorrarex.whocalls.feature.popup.data.internal;

import com.dorrarex.whocalls.feature.contact.LookupResult;

import kotlin.Pair;

import org.jetbrains.annotations.NotNull;

import unnamed.NamedValue;

public interface PopupCategoryProvider {

    @NotNull
    Pair<NamedValue, NamedValue> getCategories(@NotNull LookupResult runtimeData);
}
