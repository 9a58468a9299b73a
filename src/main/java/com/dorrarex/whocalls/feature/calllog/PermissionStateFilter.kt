package com.dorrarex.whocalls.feature.calllog

import unnamed.c40

// Lets every permission state through except 2
internal object PermissionStateFilter : c40<Int> {

    /**
     * Any other value, including negatives, passes and triggers a reload.
     */
    override fun e(integer: Int): Boolean =
        integer != 2
}
