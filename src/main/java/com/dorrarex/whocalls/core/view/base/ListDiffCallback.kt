/*
 * A DiffUtil callback that compares two lists by position using equals. Both identity and content
 * use the same test, so an item whose fields changed counts as a removal plus an insertion, not an
 * update.
 */
package com.dorrarex.whocalls.core.view.base

import androidx.recyclerview.widget.DiffUtil

open class ListDiffCallback(private val oldList: List<*>, private val newList: List<*>) : DiffUtil.Callback() {

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) = oldList[oldItemPosition] == newList[newItemPosition]

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) = oldList[oldItemPosition] == newList[newItemPosition]

    override fun getNewListSize() = newList.size

    override fun getOldListSize() = oldList.size
}
