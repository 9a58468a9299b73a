/*
 * Carries a nullable start and end number plus the comment and category list that CategoryGroup
 * requires, with categories defaulting to empty.
 */
package com.dorrarex.whocalls.feature.spam.data

public data class SpamListItemInterval(
        val startNumber: String?,
        val endNumber: String?,
        override val comment: String? = null,
        override val categories: List<Category>? = emptyList()
) : CategoryGroup
