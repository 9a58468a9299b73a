/*
 * Maps a category to its name; the single shared instance is passed to setCategories as the label
 * function.
 */
package com.dorrarex.whocalls.feature.popup.view.popup

import unnamed.NamedValue

internal class CategoryNameFunction : ((NamedValue) -> String) {
    override fun invoke(category: NamedValue): String {
        return category.name
    }

    companion object {
        val instance: CategoryNameFunction = CategoryNameFunction()
    }
}
