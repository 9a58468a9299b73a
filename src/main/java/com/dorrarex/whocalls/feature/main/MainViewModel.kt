/*
 * Runs the main screen's startup flow and picks at most one prompt when the screen is created.
 * That prompt is the EULA dialog while it is unaccepted, otherwise What's New, otherwise a
 * full-screen banner, otherwise a detection statistics screen fed by observed results. Each call
 * first reports the alive duration. Pending migrations run one after another, and only then are
 * they marked applied and the caller's callback invoked. Rx subscriptions are handed to the base
 * class through addDisposable.
 */
package com.dorrarex.whocalls.feature.main

import com.dorrarex.uikit2.components.whatsnew.WhatsNewActionListener
import com.dorrarex.whocalls.core.navigation.ScreenProvider
import com.dorrarex.whocalls.core.platform.browser.Browser
import com.dorrarex.whocalls.core.platform.notificator.toast.ToastNotificator
import com.dorrarex.whocalls.core.view.base.RxViewModel
import com.dorrarex.whocalls.core.migration.domain.InAppMigrationsInteractor
import com.dorrarex.whocalls.feature.analytics.autostart.domain.AliveCheckInteractor
import com.dorrarex.whocalls.feature.detectionstatistics.domain.DetectionStatisticsInteractor
import com.dorrarex.whocalls.feature.eula.EulaManager
import com.dorrarex.whocalls.feature.fullscreenbanners.domain.FullScreenBannersInteractor
import com.dorrarex.whocalls.feature.whatsnew.WhatsNewWidgetWrapper

import io.reactivex.Completable

import ru.terrakok.cicerone.Router

import timber.log.Timber
import unnamed.StringIds

class MainViewModel(
    private val whatsNewWidgetWrapper: WhatsNewWidgetWrapper,
    private val eulaManager: EulaManager,
    private val eulaDialogHelper: CommonEulaNotification,
    private val browser: Browser,
    private val toastNotificator: ToastNotificator,
    private val fullScreenBannersInteractor: FullScreenBannersInteractor,
    private val router: Router,
    private val aliveCheckInteractor: AliveCheckInteractor,
    private val detectionStatisticsInteractor: DetectionStatisticsInteractor,
    private val migrationManager: InAppMigrationsInteractor
) : RxViewModel() {
    /**
     * Both actions mark the EULA accepted, so it is not offered again whichever the user chooses.
     * Accepting also opens the logging help page, passing a callback that shows the
     * browser-not-found toast.
     */
    private fun showEulaDialog() {
        val cancelAction: () -> Unit = { eulaManager.setCommonEulaAccepted(true) }
        val acceptAction: () -> Unit = {
            eulaManager.setCommonEulaAccepted(true)
            browser.openLoggingHelp {
                toastNotificator.show(StringIds.error_browser_not_found)
            }
        }
        eulaDialogHelper.show(acceptAction, cancelAction)
    }


    /**
     * The wrapper's boolean is returned unchanged, and onCreate treats true as "the dialog is
     * showing" and stops there.
     */
    private fun showWhatsNewDialog(): Boolean {
        Timber.tag("MainActivity").i("Show what's new dialog")
        return whatsNewWidgetWrapper.showWhatsNew()
    }

    fun onCreate() {
        aliveCheckInteractor.sendAliveDuration()

        // The checks run in priority order: the EULA first, then What's New, then the banner, and
        // the statistics screen last.
        if (!eulaManager.isCommonEulaAccepted()) {
            showEulaDialog()
        } else {
            Timber.tag("MainActivity").i("Common eula dialog has already been shown")
            val showWhatsNew = showWhatsNewDialog()
            if (showWhatsNew) {
                Timber.tag("MainActivity").i("Showing What's New dialog")
            } else {
                when {
                    fullScreenBannersInteractor.shouldShowBanner() -> {
                        router.navigateTo(ScreenProvider.BannerScreens.fullScreenBannerScreen())
                    }
                    else -> {
                        // The subscription stays registered, and every emission from
                        // observeResults navigates to the statistics screen with that emission's
                        // data.
                        addDisposable(
                            detectionStatisticsInteractor.observeResults()
                                .subscribe { detectionStatistics ->
                                    Timber.tag("MainActivity")
                                        .i("Showing detection statistics dialog")
                                    Timber.tag("DetectionStatistics")
                                        .i("Showing detection statistics dialog with current data: %s", detectionStatistics)
                                    router.navigateTo(
                                        ScreenProvider.DetectionStatisticsScreens.detectionStatisticsScreen(detectionStatistics)
                                    )
                                }
                        )
                    }
                }
            }
        }
    }

    /**
     * Each pending migration is turned into a Completable, and concat subscribes to them strictly
     * in sequence. An empty list completes at once and still marks migrations applied and calls
     * onComplete. If a migration fails, the completion lambda does not run, so neither marking nor
     * the callback happens.
     */
    fun runMigrations(onComplete: () -> Unit) {
        addDisposable(
            Completable.concat(
                migrationManager.getPendingMigrations().map { it.migrate() }
            ).subscribe {
                migrationManager.markMigrationsApplied()
                onComplete()
            }
        )
    }

    /**
     * Forwards a What's New button press, with its position, to the wrapper.
     */
    fun addWhatsNewItem(button: WhatsNewActionListener.WhatsNewButton, position: Int) {
        whatsNewWidgetWrapper.onButtonClick(button, position)
    }
}
