/*
 * Decides which discount code is current and whether it can be offered. It keeps the repository's
 * stored code in step with its remote text. A fixed sentinel string stands for "no code":
 * getDiscountCode falls back to it, and hasActiveCode and isDiscountAvailable reject it. reset
 * saves the remote text once, then subscribes so the text is saved again when the UI is left and
 * on each remote update. Saving only happens once the EULA has been accepted.
 */
package com.dorrarex.whocalls.feature.license.discount.domain

import com.dorrarex.whocalls.core.navigation.UiLeavedNotifier
import com.dorrarex.whocalls.core.platform.SettingsStorage
import com.dorrarex.whocalls.feature.analytics.Analytics
import com.dorrarex.whocalls.feature.eula.EulaManager
import com.dorrarex.whocalls.feature.license.discount.data.DiscountRepository
import io.reactivex.Observable

class DiscountInteractorImpl(
    private val eulaManager: EulaManager,
    private val discountRepository: DiscountRepository,
    private val uiLeavedNotifier: UiLeavedNotifier,
    private val analytics: Analytics,
    private val settingsStorage: SettingsStorage
) : DiscountInteractor {

    /**
     * Built once at construction, so every caller of observeDiscountCode gets the same Observable
     * instance.
     */
    private val codeStream: Observable<String> = discountRepository.observeDiscountCode()

    /**
     * Remote text counts as active only when it is non-empty and differs from the sentinel.
     */
    private fun hasActiveCode() = DISCOUNT_CODE_DUMMY != discountRepository.remoteDiscountText &&
            discountRepository.remoteDiscountText.isNotEmpty()

    private fun saveDiscountShown() {
        // Without EULA acceptance the stored code is left unchanged, whatever the remote text is.
        if (eulaManager.isEulaAcceptedOnce()) {
            discountRepository.setDiscountCode(discountRepository.remoteDiscountText)
        }
    }

    private fun persistIfNeeded() {
        // blockingFirst holds the calling thread until the notifier's first emission. The code is
        // saved if that value is true or if an active code exists.
        if (uiLeavedNotifier.observeUiLeaved().blockingFirst() || hasActiveCode()) {
            saveDiscountShown()
        }
    }

    private fun trackDiscountChange() {
        // Reports only when a new active code differs from the stored one. Identical remote and
        // stored text sends no event.
        if (hasActiveCode() && discountRepository.remoteDiscountText != discountRepository.discountCode) {
            analytics.onCallScreenOpened()
        }
    }

    override fun reset() {
        saveDiscountShown()
        uiLeavedNotifier.observeUiLeaved().subscribe {
            if (it) {
                saveDiscountShown()
            }
        }
        discountRepository.observeRemoteUpdates().subscribe {
            // Tracking runs before persisting, so the comparison sees the previously stored code.
            trackDiscountChange()
            persistIfNeeded()
        }
    }

    override fun observeDiscountCode(): Observable<String> = codeStream

    override fun getDiscountCode(): String {
        return if (discountRepository.discountCode.isNotEmpty()) {
            discountRepository.discountCode
        } else {
            // An empty stored code maps to the sentinel, which isDiscountAvailable treats as
            // unavailable.
            DISCOUNT_CODE_DUMMY
        }
    }

    override fun isDiscountAvailable(): Boolean {
        // Example: stored "A", not in the allowed set, gives true. An empty stored code becomes
        // the sentinel and gives false.
        return DISCOUNT_CODE_DUMMY != getDiscountCode() && !settingsStorage.allowedDiscountSet.contains(
            getDiscountCode()
        )
    }

    private companion object {
        const val DISCOUNT_CODE_DUMMY = "kl8559nvafg"
    }
}
