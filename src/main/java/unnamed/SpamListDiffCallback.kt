/*
 * Tells DiffUtil how two item lists compare, by size and by item equality at given positions.
 */
package unnamed

import androidx.recyclerview.widget.DiffUtil
import com.dorrarex.whocalls.feature.spam.list.view.data.SpamListViewItem

class SpamListDiffCallback(
    private val oldItems: List<SpamListViewItem>,
    private val newItems: List<SpamListViewItem>,
) : DiffUtil.Callback() {
    override fun getOldListSize(): Int =
        oldItems.size

    override fun getNewListSize(): Int =
        newItems.size

    /**
     * Both checks use the same == comparison, so any item that is not equal counts as a different
     * item rather than an updated one.
     */
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        oldItems[oldItemPosition] == newItems[newItemPosition]

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        oldItems[oldItemPosition] == newItems[newItemPosition]
}
