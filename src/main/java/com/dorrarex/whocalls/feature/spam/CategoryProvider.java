/*
 * Declares a single source of spam categories for callers that only need the list.
 */
package com.dorrarex.whocalls.feature.spam;

import com.dorrarex.whocalls.feature.spam.data.Category;

import java.util.List;

/**
 * Categories provider
 */
public interface CategoryProvider {
    List<Category> getCategories();
}
