/*
 * Carries one nullable number plus CategoryGroup's comment and categories, with isLocalSpam
 * defaulting to true and categories to empty.
 */
package com.dorrarex.whocalls.feature.spam.data

public data class SpamListItemNumber(
        val number: String?,
        override val comment: String? = null,
        override val categories: List<Category>? = emptyList(),
        val isLocalSpam: Boolean = true
) : CategoryGroup
