/*
 * Keeps the chosen spam categories in memory as one list, kept sorted through CategoryUtils with
 * the context, plus a clear-pending flag.
 */
package com.dorrarex.whocalls.feature.spam.newspamer.categories;

import android.content.Context;

import com.dorrarex.whocalls.feature.spam.data.Category;
import com.dorrarex.whocalls.feature.spam.data.CategoryUtils;

import java.util.ArrayList;
import java.util.List;

public class ActivityCategoriesRepositoryImpl implements SpamCategoriesStore {

    private final Context context;
    private final List<Category> categories = new ArrayList<>();
    private boolean clearPending;

    public ActivityCategoriesRepositoryImpl(Context context) {
        this.context = context;
        clearPending = false;
    }

    @Override
    public List<Category> getCategories() {
        // Returns the live list itself, so callers see and share later changes to it.
        return categories;
    }

    @Override
    public void saveCategories() {
        // Saving only re-sorts the list in place; nothing is written elsewhere in this method.
        CategoryUtils.sortCategories(categories, context);
    }

    @Override
    public boolean isClearPending() {
        return clearPending;
    }

    @Override
    public void clear() {
        categories.clear();
    }

    @Override
    public void setClearPending(boolean pending) {
        clearPending = pending;
    }

    @Override
    public void setCategories(List<Category> newCategories) {
        // Merges rather than replaces: entries already present are skipped and the list is
        // re-sorted after each add, so callers clear first to replace.
        for (Category category : newCategories) {
            addCategory(category);
        }
    }

    public void addCategory(Category category) {
        if (!categories.contains(category)) {
            categories.add(category);
            CategoryUtils.sortCategories(categories, context);
        }
    }
}
