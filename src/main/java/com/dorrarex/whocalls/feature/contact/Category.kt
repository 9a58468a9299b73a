/*
 * Pairs an integer id with a nullable name for a category.
 */
package com.dorrarex.whocalls.feature.contact

data class Category(val id: Int, val name: String?)
