package com.dorrarex.whocalls.feature.settings.callsprotection.incomingcalls.data

import com.dorrarex.whocalls.feature.spam.data.Category
import unnamed.ScreenInfo

/**
 * A group of incoming calls the user can block. [persistingId] is what the settings store;
 * [ksnIds] are the reputation categories that fall into the group.
 */
enum class IncomingCallCategoryToBlock(val persistingId: Int, val ksnIds: List<Int>) {
    MY_SPAM(0, emptyList()),
    PRIVATE_NUMBERS(1, emptyList()),
    TELECOM(2, listOf(Category.CATEGORY_INTERNET_CONNECTION)),
    FRAUD(3, listOf(Category.CATEGORY_FRAUD, Category.CATEGORY_FRAUD_VER_2)),
    COLLECTORS(4, listOf(Category.CATEGORY_MONEY_COLLECTORS, Category.CATEGORY_COLLECTOR)),
    SURVEY(5, listOf(Category.CATEGORY_SURVEY)),
    BANKS(6, listOf(Category.CATEGORY_BANK, Category.CATEGORY_LOANS, Category.CATEGORY_FINANCES_INVESTMENTS)),
    INSURANCE(7, listOf(Category.CATEGORY_INSURANCE)),
    OTHER_SPAM(8, emptyList());

    /** The category as analytics events name it: the lowercase constant name, e.g. "my_spam". */
    fun toAnalyticsCategory(): ScreenInfo = ScreenInfo { name.lowercase() }

    companion object {
        @JvmStatic
        fun fromPersistingId(id: Int): IncomingCallCategoryToBlock =
            values().firstOrNull { it.persistingId == id } ?: MY_SPAM
    }
}
