package com.dorrarex.whocalls.feature.spam.data

/**
 * One spam list entry from LocalSpamRepository.getCategoryGroups. Each maps to exactly one view
 * item.
 */
interface CategoryGroup {
    val categories: List<Category>?

    val comment: String?
}
