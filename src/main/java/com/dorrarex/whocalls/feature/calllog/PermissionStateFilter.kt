package com.dorrarex.whocalls.feature.calllog

import io.reactivex.functions.Predicate

// Lets every permission state through except 2
internal object PermissionStateFilter : Predicate<Int> {

    /**
     * Any other value, including negatives, passes and triggers a reload.
     */
    override fun test(integer: Int): Boolean =
        integer != 2
}
