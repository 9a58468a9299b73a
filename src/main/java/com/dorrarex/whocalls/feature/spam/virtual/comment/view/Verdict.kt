/*
 * Separates a number with no known owner from a directory entry whose name may be missing.
 */
package com.dorrarex.whocalls.feature.spam.virtual.comment.view

sealed class Verdict {
    object Unknown : Verdict()
    class YellowPages(val yellowPagesName: String?) : Verdict()
}
