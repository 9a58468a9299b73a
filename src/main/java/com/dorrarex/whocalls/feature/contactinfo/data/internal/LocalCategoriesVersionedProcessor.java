/*
 * Turns numeric category ids into localized names, using the CategoryUtils helpers and string
 * resources read through the held Context. getCategoryNames first sorts the ids with
 * sortCategoryIds and then splits them into basic and extended groups. It names each id through
 * getCategoryName and returns the basic pairs sorted by name, followed by the extended pairs in
 * the order sortCategoryIds gave them.
 */
package com.dorrarex.whocalls.feature.contactinfo.data.internal;

import android.content.Context;

import com.dorrarex.whocalls.feature.spam.data.CategoryUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;

public final class LocalCategoriesVersionedProcessor {
    private final Context context;

    public LocalCategoriesVersionedProcessor(Context context) {
        this.context = context;
    }

    /**
     * The id is normalized before its string resource is looked up, so two raw ids that normalize
     * to the same value get the same name.
     */
    public final String getCategoryName(int categoryId) {
        int normalizedCategoryId = CategoryUtils.normalizeCategoryId(categoryId);
        int categoryStringId = CategoryUtils.getCategoryStringId(normalizedCategoryId);
        return this.context.getString(categoryStringId);
    }

    public final List<Pair<Integer, String>> getCategoryNames(Integer[] categoryIds) {
        List<Pair<Integer, String>> result = new ArrayList<>();
        // sortCategoryIds fixes the base order, and the split loop below keeps that order inside
        // each group; an empty array ends as an empty result list.
        Iterable<Integer> sortedIds = CategoryUtils.sortCategoryIds(ArraysKt.toList(categoryIds));
        List<Integer> extendedCategories = new ArrayList<>();
        List<Integer> basicCategories = new ArrayList<>();
        for (Integer categoryId : sortedIds) {
            if (CategoryUtils.isExtendedCategory(categoryId)) {
                extendedCategories.add(categoryId);
            } else {
                basicCategories.add(categoryId);
            }
        }

        // Basic categories are ordered by name, extended ones follow in their original order
        Collection<Pair<Integer, String>> basicCategoryNames = new ArrayList<>(basicCategories.size());
        for (Integer categoryId : basicCategories) {
            basicCategoryNames.add(TuplesKt.to(categoryId, getCategoryName(categoryId)));
        }
        // sortedWith is a stable sort that returns a new list, so two basic categories with equal
        // names stay in their sorted-id order.
        result.addAll(CollectionsKt.sortedWith(basicCategoryNames, new CategoryNameComparator<>()));

        Collection<Pair<Integer, String>> extendedCategoryNames = new ArrayList<>(extendedCategories.size());
        for (Integer categoryId : extendedCategories) {
            extendedCategoryNames.add(TuplesKt.to(categoryId, getCategoryName(categoryId)));
        }
        // Extended names are appended after every basic name and are never re-sorted by name.
        result.addAll(extendedCategoryNames);
        return result;
    }
}
