/*
 * Supplies a fixed set of sixteen spam categories, ids 21 to 36, in display order. Each
 * getCategories call copies the static defaults into a new list and has
 * CategoryUtils.sortCategories reorder it. That sort needs the Context passed to the constructor
 * to look up titles.
 */
package com.dorrarex.whocalls.feature.spam;

import android.content.Context;

import com.dorrarex.whocalls.feature.spam.data.Category;
import com.dorrarex.whocalls.feature.spam.data.CategoryUtils;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

public class LocalCategoriesRepository implements CategoryProvider {
    /**
     * Shared by every instance and never sorted directly, only copied.
     */
    private static final List<Category> DEFAULT_CATEGORIES = CollectionsKt.listOf(
        new Category(Category.CATEGORY_FRAUD_VER_2),
        new Category(Category.CATEGORY_ANNOYING_ADD),
        new Category(Category.CATEGORY_AUTOCALLER),
        new Category(Category.CATEGORY_SURVEY),
        new Category(Category.CATEGORY_BANK),
        new Category(Category.CATEGORY_LOANS),
        new Category(Category.CATEGORY_FINANCES_INVESTMENTS),
        new Category(Category.CATEGORY_COLLECTOR),
        new Category(Category.CATEGORY_INSURANCE),
        new Category(Category.CATEGORY_MEDICINE),
        new Category(Category.CATEGORY_INTERNET_CONNECTION),
        new Category(Category.CATEGORY_DELIVERY),
        new Category(Category.CATEGORY_TAXI),
        new Category(Category.CATEGORY_NOTIFICATION),
        new Category(Category.CATEGORY_BEAUTY_SHOP),
        new Category(Category.CATEGORY_LAW_SERVICES)
    );
    private final Context context;

    public LocalCategoriesRepository(Context context) {
        this.context = context;
    }

    @Override
    public List<Category> getCategories() {
        // sortCategories clears and refills the list it is given, so the defaults are copied into
        // a fresh ArrayList first and the static list keeps its order; each caller also gets its
        // own list to change.
        List<Category> categories = new ArrayList<>();
        categories.addAll(DEFAULT_CATEGORIES);
        // With these ids the result is 21 first, since it is the only basic id and forms the
        // title-sorted group alone, followed by 22 through 36 in ascending id order.
        CategoryUtils.sortCategories(categories, context);
        return categories;
    }
}
