package com.dorrarex.whocalls.feature.referrer.data

import io.reactivex.Maybe

/** Gives the last stored install referrer or activation link; empty when none was stored. */
interface ReferrerRepository {
    fun getReferrer(): Maybe<String>
}
