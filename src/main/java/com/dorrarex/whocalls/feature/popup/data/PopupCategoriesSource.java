/*
 * Contract that maps one LookupResult to the list of NamedValue categories shown in the popup.
 */
package com.dorrarex.whocalls.feature.popup.data;

import java.util.List;

import com.dorrarex.whocalls.feature.contact.LookupResult;

import org.jetbrains.annotations.NotNull;

import unnamed.NamedValue;

public interface PopupCategoriesSource {

    @NotNull
    List<NamedValue> findCategories(@NotNull LookupResult lookupResult);
}
