package com.dorrarex.whocalls.feature.spam.data;

import java.util.List;

/**
 * One spam list entry from LocalSpamRepository.getCategoryGroups. Each maps to exactly one view
 * item.
 */
public interface CategoryGroup {
    List<Category> getCategories();

    String getComment();
}
