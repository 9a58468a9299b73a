/*
 * Row model for a number range and comment, written as a plain class that reproduces data-class
 * behaviour by hand. It has value equality and hashing over all three fields, destructuring and a
 * toString naming each field.
 */
package com.dorrarex.whocalls.feature.spam.list.view.data

class SpamListViewItemInterval(
        private val startNumber: String?,
        private val endNumber: String?,
        private val comment: String?
) : SpamListViewItem() {
    val startText: String?
        get() = startNumber
    val endText: String?
        get() = endNumber
    val commentText: String?
        get() = comment

    /**
     * Destructuring order is start, end, comment, as in val (s, e, c) = item.
     */
    operator fun component1(): String? = startNumber

    operator fun component2(): String? = endNumber

    operator fun component3(): String? = commentText

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SpamListViewItemInterval) return false

        if (startNumber != other.startNumber) return false
        if (endNumber != other.endNumber) return false
        if (comment != other.comment) return false

        return true
    }

    override fun hashCode(): Int {
        // A null field counts as 0 and each later field is added after multiplying by 31, so items
        // that equals treats as equal always hash alike; all three null gives 0.
        var result = startNumber?.hashCode() ?: 0
        result = 31 * result + (endNumber?.hashCode() ?: 0)
        result = 31 * result + (comment?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String =
            "SpamListViewItemInterval(startNumber=$startNumber, endNumber=$endNumber, comment=$comment)"
}
