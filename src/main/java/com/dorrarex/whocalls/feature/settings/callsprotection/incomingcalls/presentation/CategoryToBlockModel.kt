/*
 * Pairs one blockable incoming-call category with its name value and its checked and enabled
 * flags.
 */
package com.dorrarex.whocalls.feature.settings.callsprotection.incomingcalls.presentation

import com.dorrarex.whocalls.feature.settings.callsprotection.incomingcalls.data.IncomingCallCategoryToBlock

data class CategoryToBlockModel(
    val category: IncomingCallCategoryToBlock,
    val name: Int,
    val isChecked: Boolean,
    val isEnabled: Boolean
)
