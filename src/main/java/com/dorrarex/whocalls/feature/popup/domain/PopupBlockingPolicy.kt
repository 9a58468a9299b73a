/*
 * Decides which blocked-call category, if any, applies to an incoming call. getCategoryToBlock
 * checks private numbers (contact type 16) first, then the user's own spam flag. After that it
 * matches the searcher's KSN ids against each enabled category's ids, falling back to OTHER_SPAM.
 * Enabled categories come from the settings interactor, and without premium only MY_SPAM stays in
 * effect. The overload taking only a number instead checks the KSN ids against a fixed ignored
 * list.
 */
package com.dorrarex.whocalls.feature.popup.domain

import timber.log.Timber
import com.dorrarex.whocalls.feature.calllog.CallLogFlags
import com.dorrarex.whocalls.feature.settings.callsprotection.incomingcalls.data.IncomingCallCategoryToBlock
import com.dorrarex.whocalls.feature.settings.callsprotection.incomingcalls.data.IncomingCallCategoryToBlock.MY_SPAM
import com.dorrarex.whocalls.feature.settings.callsprotection.incomingcalls.data.IncomingCallCategoryToBlock.OTHER_SPAM
import com.dorrarex.whocalls.feature.settings.callsprotection.incomingcalls.data.IncomingCallCategoryToBlock.PRIVATE_NUMBERS
import com.dorrarex.whocalls.feature.settings.callsprotection.incomingcalls.domain.IncomingCallsInteractor
import dagger.Lazy
import unnamed.Searcher

class PopupBlockingPolicy(
  private val cloudInfoProvider: Searcher,
  private val settingsLazy: Lazy<IncomingCallsInteractor>
) : IncomingCallCategoryResolver {
  companion object {
    private val ignoredKsnIds = listOf(1000013, 2000042, 21)
    /**
     * Union of every category's ksnIds, rebuilt on each call, used to tell which ids belong to no
     * category.
     */
    private fun collectAllKsnIds(): Set<Int> {
      val result = LinkedHashSet<Int>()
      IncomingCallCategoryToBlock.values().forEach {
        result.addAll(it.ksnIds)
      }
      return result
    }
  }

  private fun isCategoryBlocked(category: IncomingCallCategoryToBlock) = category in blockedCategories()

  /** Without premium only the user's own spam list is blocked by category. */
  private fun blockedCategories() = settingsLazy.get().getBlockedCategories()
      .filter { it == MY_SPAM || settingsLazy.get().isPremium() }

  override fun getCategoryToBlock(
    contactType: Int,
    phoneNumber: String
  ): IncomingCallCategoryToBlock? {
    Timber.tag("Popup")
        .d(
            "getBlockedCategoryForIncomingCall contactType == %s, phoneNumber == %s, blockedCategories == %s",
            contactType,
            phoneNumber,
            settingsLazy.get().getBlockedCategories()
        )

    // 16 is the contact type of a private number
    if (contactType == 16) {
      return if (isCategoryBlocked(PRIVATE_NUMBERS)) {
        PRIVATE_NUMBERS
      } else {
        null
      }
    }

    // Tested before any search, so a number already flagged in contactType is resolved without
    // calling the searcher.
    if (isCategoryBlocked(MY_SPAM) && CallLogFlags.hasFlag(contactType, 1)) {
      return MY_SPAM
    }

    val ksnInfo = cloudInfoProvider.search(phoneNumber).map { it.ksnId }

    return findBlockedCategory(ksnInfo)
        ?: if (isCategoryBlocked(OTHER_SPAM) &&
            ((ksnInfo - collectAllKsnIds()).isNotEmpty() || ksnInfo.isEmpty())
        ) {
          OTHER_SPAM
        } else {
          null
        }
  }

  override fun isCategoryBlocked(phoneNumber: String): Boolean {
    val ksnInfo = cloudInfoProvider.search(phoneNumber).map { it.ksnId }
    // Unlike the private overload, this ignores the user's blocked settings and is true only when
    // the search hits one of ignoredKsnIds.
    return ksnInfo.intersect(ignoredKsnIds).isNotEmpty()
  }

  fun findBlockedCategory(ksnInfo: List<Int>): IncomingCallCategoryToBlock? {
    // Categories are tried in the order the settings return them, and the first with any shared id
    // wins.
    blockedCategories().forEach {
      val intersect = ksnInfo.intersect(it.ksnIds)

      if (intersect.isNotEmpty()) {
        return it
      }
    }
    return null
  }
}
