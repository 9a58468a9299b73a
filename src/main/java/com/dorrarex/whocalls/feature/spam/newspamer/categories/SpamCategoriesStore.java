/*
 * Defines the store that the category screen reads, clears, fills and saves, plus a flag marking a
 * pending clear.
 */
package com.dorrarex.whocalls.feature.spam.newspamer.categories;

import com.dorrarex.whocalls.feature.spam.data.Category;

import java.util.List;

public interface SpamCategoriesStore {

    public List<Category> getCategories();

    public void saveCategories();

    boolean isClearPending();

    void clear();

    void setClearPending(boolean pending);

    public void setCategories(List<Category> categories);
}
