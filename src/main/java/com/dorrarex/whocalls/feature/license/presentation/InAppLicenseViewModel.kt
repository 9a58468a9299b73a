/*
 * Drives the in-app license screen through a store of reducers and effects. Dispatching
 * PurchaseAction.Idle, on create or on reload, makes fetchPurchasesEffect refresh remote config if
 * needed, replay existing purchases from the repository and, once that stream completes, query
 * product details. The loaded products arrive as ShowPurchasesAvailable, which showPriceReducer
 * turns into InAppPurchaseState. Period selection and the Purchased event both require that state;
 * a purchase first consumes the chosen product and then starts the purchase. Subscriptions are
 * held through addDisposable, and the repository is released on reload and when the model is
 * cleared.
 */
package com.dorrarex.whocalls.feature.license.presentation

import com.dorrarex.whocalls.core.featureflags.FeatureFlagsConfig
import com.dorrarex.whocalls.core.platform.time.TimeProvider
import com.dorrarex.whocalls.feature.analytics.Analytics
import com.dorrarex.whocalls.feature.callblockavailability.domain.CallBlockAvailabilityInteractor
import com.dorrarex.whocalls.feature.license.data.models.PurchaseInfo
import com.dorrarex.whocalls.feature.license.discount.domain.DiscountInteractor
import com.dorrarex.whocalls.feature.license.explanation.LicenseExplanationData
import com.dorrarex.whocalls.feature.license.explanation.LicenseExplanationDataExt
import com.dorrarex.whocalls.feature.license.interfaces.LicenseScreenController
import com.dorrarex.whocalls.feature.license.interfaces.PurchaseRepository
import com.dorrarex.whocalls.feature.remote.RemoteConfigDataProvider
import com.dorrarex.whocalls.feature.remote.RemoteConfigFetcher
import io.reactivex.Scheduler
import unnamed.Action
import timber.log.Timber

internal class InAppLicenseViewModel
constructor(
        callBlockAvailabilityInteractor: CallBlockAvailabilityInteractor,
        featureFlagsConfig: FeatureFlagsConfig,
        analytics: Analytics,
        timeProvider: TimeProvider,
        private val licenseStatus: LicenseScreenController,
        private val licenseRepository: PurchaseRepository,
        private val discountInteractor: DiscountInteractor,
        private val remoteConfigProvider: RemoteConfigDataProvider,
        private val mainScheduler: Scheduler,
        private val ioScheduler: Scheduler
) : LicenseViewModel(
        callBlockAvailabilityInteractor,
        licenseStatus,
        analytics,
        timeProvider
) {
        // Loading stays on screen until showPriceReducer replaces it with product data.
        override val initialState: LicenseViewState = LicenseViewState.LoadingState

        // Every action goes through both reducers, and each returns the state unchanged for any
        // action it does not handle.
        override val reducers: List<(LicenseViewState, Action) -> LicenseViewState> = listOf(
                ::showPriceReducer,
                ::showPeriodReducer
        )

        // Each effect does its side work and then calls next with the same state and action, so
        // the chain continues.
        override val effects: List<(LicenseViewState, Action, (LicenseViewState, Action) -> Action) -> Action> = listOf(
                ::purchaseEffect,
                ::fetchPurchasesEffect
        )

        // These two ids, plus the optional discount code, form the list that is queried, and
        // restored skus are matched against them.
        private val monthlyProductId = licenseRepository.appId
        private val yearlyProductId = licenseRepository.publicKey

        private fun fetchPurchasesEffect(
                state: LicenseViewState,
                action: Action,
                next: (LicenseViewState, Action) -> Action
        ): Action {

                // Only Idle starts loading; every other action passes straight through.
                if (action is PurchaseAction.Idle) {

                        store.dispatch(LicenseEvent.Loading)

                        // The list is mutable because the remote-config callback may append the
                        // discount code later. Its order (monthly, yearly, then discount) is the
                        // order queryPurchases relies on when it reads the results.
                        val productIds = mutableListOf(monthlyProductId, yearlyProductId)

                        if (discountInteractor.isDiscountAvailable()) {
                                productIds += discountInteractor.discountCode
                                restorePurchases(productIds)
                        } else {
                                // When no discount is known yet, remote config is fetched on
                                // ioScheduler first, so a discount enabled remotely can still be
                                // included. A fetch error still goes on with only the two base
                                // products.
                                addDisposable(
                                        RemoteConfigFetcher
                                                .fetchAndActivate(remoteConfigProvider)
                                                .subscribeOn(ioScheduler)
                                                .observeOn(mainScheduler)
                                                .subscribe({
                                                        if (discountInteractor.isDiscountAvailable())
                                                                productIds += discountInteractor.discountCode
                                                        restorePurchases(productIds)
                                                }, {
                                                        restorePurchases(productIds)
                                                })
                                )
                        }
                }

                return next(state, action)
        }

        // Each emitted purchase is shown as already purchased. The product query runs only when
        // the stream completes, so an error is reported and logged, and then no prices are loaded.
        private fun restorePurchases(productIds: List<String>) {
                addDisposable(licenseRepository.observePurchase()
                        .subscribe(
                                { onPurchaseRestored(it) },
                                {
                                        reportError(it)
                                        Timber.tag("License").e(it, "fail restore license")
                                },
                                { queryPurchases(productIds) }
                        )
                )
        }

        // Results are read by position: index 0 is monthly, 1 is yearly and 2 is the discount if
        // present. For example, a two-element result passes null as the discount.
        private fun queryPurchases(productIds: List<String>) {
                addDisposable(licenseRepository.queryPurchases(productIds)
                    .observeOn(mainScheduler)
                    .subscribe(
                        { onPurchasesLoaded(it[0], it[1], if (it.size > 2) it[2] else null) },
                        { reportError(it) }
                    )
                )
        }

        private fun onPurchaseFailed(e: Throwable, info: PurchaseInfo?, period: SelectedPeriod) {
                store.dispatch(PurchaseAction.ShowPurchaseError(e, info, period))
        }

        private fun onPurchasesLoaded(
                monthlyInfo: PurchaseInfo,
                yearlyInfo: PurchaseInfo,
                yearlyDiscountInfo: PurchaseInfo?
        ) {
                // The discount is shown only if it is still available, was returned by the query
                // and is an introductory yearly product. Otherwise it is dropped and YEARLY is
                // preselected.
                val isDiscountVisible = discountInteractor.isDiscountAvailable() &&
                        yearlyDiscountInfo != null && yearlyDiscountInfo.isIntroductoryYearly()

                val discountInfoArg = if (isDiscountVisible) {
                        yearlyDiscountInfo
                } else {
                        null
                }

                val selectedPeriod = if (isDiscountVisible) {
                        SelectedPeriod.YEARLY_DISCOUNT
                } else {
                        SelectedPeriod.YEARLY
                }

                store.dispatch(
                        LicenseEvent.ShowPurchasesAvailable(
                                monthlyInfo,
                                yearlyInfo,
                                discountInfoArg,
                                selectedPeriod
                        )
                )
        }

        private fun onPurchaseRestored(info: PurchaseInfo) {
                // Any sku that matches neither base id is treated as the discounted yearly
                // product.
                val period = when (info.sku) {
                    monthlyProductId -> SelectedPeriod.MONTHLY
                    yearlyProductId -> SelectedPeriod.YEARLY
                    else -> SelectedPeriod.YEARLY_DISCOUNT
                }

                store.dispatch(PurchaseAction.ShowLicensePurchased(info, period))
        }

        private fun purchaseEffect(
                state: LicenseViewState,
                action: Action,
                next: (LicenseViewState, Action) -> Action
        ): Action {

                if (action is LicenseEvent.Purchased) {
                        // A purchase can only start once prices are shown; in any other state,
                        // check throws IllegalStateException.
                        check(state is LicenseViewState.InAppPurchaseState) { "Invalid state: $state" }

                        val (productId, purchaseInfo) = when (state.selectedPeriod) {
                                SelectedPeriod.MONTHLY -> monthlyProductId to state.monthlyInfo
                                SelectedPeriod.YEARLY -> yearlyProductId to state.yearlyInfo
                                // The non-null assertion throws if YEARLY_DISCOUNT is selected
                                // while the state holds no discount info.
                                SelectedPeriod.YEARLY_DISCOUNT ->
                                        discountInteractor.discountCode to state.yearlyDiscountInfo!!
                        }

                        // Loading is dispatched on subscribe. startPurchase runs only after the
                        // product has been consumed, and a consume failure dispatches
                        // ShowPurchaseError with the same info and period.
                        addDisposable(licenseRepository
                                .consumePurchase(productId)
                                .subscribeOn(mainScheduler)
                                .doOnSubscribe {
                                        store.dispatch(LicenseEvent.Loading)
                                }
                                .subscribe(
                                        { startPurchase(purchaseInfo, state.selectedPeriod) },
                                        { error -> onPurchaseFailed(error, purchaseInfo, state.selectedPeriod) }
                                )
                        )

                }
                return next(state, action)
        }

        private fun showPeriodReducer(state: LicenseViewState, action: Action): LicenseViewState {
                return when (action) {
                        is PurchaseAction.SelectPeriodAction -> {
                                // Selecting a period before prices have loaded throws.
                                check(state is LicenseViewState.InAppPurchaseState) { "Invalid state: $state" }
                                state.copy(selectedPeriod = action.period)
                        }
                        else -> state
                }
        }

        private fun showPriceReducer(
                state: LicenseViewState,
                action: Action
        ): LicenseViewState {
                // Each ShowPurchasesAvailable replaces the whole state, so a reload resets the
                // selected period to the one chosen in onPurchasesLoaded. canSkip is read from
                // trial eligibility at that moment.
                return when (action) {
                        is LicenseEvent.ShowPurchasesAvailable -> LicenseViewState.InAppPurchaseState(
                                action.monthlyInfo,
                                action.yearlyInfo,
                                action.yearlyDiscount,
                                action.selectedPeriod,
                                canSkip = licenseStatus.isTrialEligible()
                        )
                        else -> state
                }
        }

        override fun createAgreementData(): LicenseExplanationData =
                LicenseExplanationDataExt.toLicenseExplanationData(licenseRepository.store)


        // The repository is released before Idle is dispatched, so fetchPurchasesEffect starts
        // again from scratch.
        override fun loadLicenseInfo() {
                licenseRepository.release()
                store.dispatch(PurchaseAction.Idle)
        }

        override fun setCanSkip(boolean: Boolean) {
                store.dispatch(LicenseEvent.SkipLicense(boolean))
        }

        override fun onCreate() {
                super.onCreate()
                store.dispatch(PurchaseAction.Idle)
        }

        // Releases the repository when the model is cleared, matching the release done on each
        // reload.
        override fun onCleared() {
                super.onCleared()
                licenseRepository.release()
        }
}
