package com.dorrarex.whocalls.feature.popup.data;

import com.dorrarex.whocalls.feature.contact.LookupResult;
import com.dorrarex.whocalls.feature.popup.data.internal.PopupCategoryProvider;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;

import org.jetbrains.annotations.NotNull;

import unnamed.NamedValue;

/**
 * Lists the popup categories of a lookup result: the spam category first, then the contact
 * category. A half the provider leaves null is left out.
 */
public final class PopupCategoryProviderImpl implements PopupCategoriesSource {
    private final PopupCategoryProvider categoryProvider;

    public PopupCategoryProviderImpl(PopupCategoryProvider categoryProvider) {
        this.categoryProvider = categoryProvider;
    }

    @NotNull
    @Override
    public List<NamedValue> findCategories(@NotNull LookupResult lookupResult) {
        Pair<NamedValue, NamedValue> categories = categoryProvider.getCategories(lookupResult);
        List<NamedValue> result = new ArrayList<>(2);
        if (categories.getFirst() != null) {
            result.add(categories.getFirst());
        }
        if (categories.getSecond() != null) {
            result.add(categories.getSecond());
        }
        return result;
    }
}
