/*
 * Row model for a single number and comment, mirroring data-class behaviour by hand. It has
 * equality and hashing over both fields, destructuring as (number, comment) and a toString naming
 * them.
 */
package com.dorrarex.whocalls.feature.spam.list.view.data

class SpamListViewItemNumber(
        private val number: String?,
        private val comment: String?
) : SpamListViewItem() {
    val numberText: String?
        get() = number
    val commentText: String?
        get() = comment

    operator fun component1(): String? = number

    operator fun component2(): String? = commentText

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SpamListViewItemNumber) return false

        if (number != other.number) return false
        if (comment != other.comment) return false

        return true
    }

    override fun hashCode(): Int {
        // The result is 31 times the number's hash plus the comment's hash, with null counting as
        // 0, so both null gives 0.
        var result = number?.hashCode() ?: 0
        result = 31 * result + (comment?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String =
            "SpamListViewItemNumber(number=$number, comment=$comment)"
}
