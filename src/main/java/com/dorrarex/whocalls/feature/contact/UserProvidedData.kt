/*
 * Holds a user's list state, comment and categories, each possibly null.
 */
package com.dorrarex.whocalls.feature.contact

data class UserProvidedData(
    val state: ListType?,
    val comment: String?,
    val categories: List<Category>?
)
