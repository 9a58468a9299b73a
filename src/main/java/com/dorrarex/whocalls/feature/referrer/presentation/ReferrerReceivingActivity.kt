/*
 * Routes the user to the main, license or activation screen. The screen comes either from a
 * ReferrerScreen extra in the intent or from a dynamic link in it. Both onCreate and onNewIntent
 * pass their intent to handleIntent. A link is resolved on the IO scheduler, and the screen is
 * then shown on the main scheduler. Navigation goes through the injected Cicerone router, whose
 * commands reach the custom navigator only between onResume and onPause.
 */
package com.dorrarex.whocalls.feature.referrer.presentation

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.dorrarex.whocalls.core.di.Injector
import com.dorrarex.whocalls.core.featureflags.FeatureFlagsConfig
import com.dorrarex.whocalls.feature.analytics.Analytics
import com.dorrarex.whocalls.feature.cloudmessaging.data.LinkWrapper
import com.dorrarex.whocalls.feature.frw.view.FirstRunWizardStandAloneActivity
import com.dorrarex.whocalls.feature.referrer.FirebaseDynamicLinksUtils
import com.dorrarex.whocalls.feature.referrer.data.ReferrerScreen
import com.dorrarex.whocalls.feature.referrer.domain.DynamicLinksInteractor
import io.reactivex.Scheduler
import io.reactivex.Single
import java.util.concurrent.Callable
import javax.inject.Inject
import ru.terrakok.cicerone.Cicerone
import ru.terrakok.cicerone.Router
import ru.terrakok.cicerone.android.support.SupportAppNavigator
import timber.log.Timber

class ReferrerReceivingActivity : AppCompatActivity() {
    companion object Launcher {
        /**
         * Puts the screen under KEY_DESIRED_SCREEN and also starts this activity with the intent,
         * so calling it launches the activity; the returned intent has already been started.
         */
        fun createIntent(activity: Activity, screen: ReferrerScreen): Intent =
            Intent(activity, ReferrerReceivingActivity::class.java).apply {
                putExtra("KEY_DESIRED_SCREEN", screen)
            }.also { activity.startActivity(it) }
    }

    @Inject
    lateinit var featureFlagsConfig: FeatureFlagsConfig

    @Inject
    lateinit var analytics: Analytics

    @Inject
    lateinit var dynamicLinksUtils: FirebaseDynamicLinksUtils

    @Inject
    lateinit var dynamicLinksInteractor: DynamicLinksInteractor

    @Inject
    lateinit var mainScheduler: Scheduler

    @Inject
    lateinit var cicerone: Cicerone<Router>

    /**
     * Puts fragment screens into android.R.id.content; it is attached to the router only in
     * onResume.
     */
    private val navigator = object : SupportAppNavigator(this, supportFragmentManager, android.R.id.content) {
        override fun activityBack() {
            // Nothing to go back to in this task: open the main screen instead
            if (isTaskRoot) {
                openMainScreen()
            } else {
                super.activityBack()
            }
        }
    }

    @Inject
    lateinit var ioScheduler: Scheduler

    private fun openMainScreen() = cicerone.router.newRootScreen(MainScreen())

    private fun openLicenseScreen() {
        FirstRunWizardStandAloneActivity.startActivationScreen(this@ReferrerReceivingActivity)
        // Closes this routing activity once the wizard has been started, so it does not remain in
        // the task beneath it.
        finish()
    }

    private fun openActivationScreen() = cicerone.router.newRootScreen(ActivationScreen())

    private fun handleIntent(intent: Intent) {
        val desiredScreen = intent.getSerializableExtra("KEY_DESIRED_SCREEN")
        // An intent carrying the extra, like one built by createIntent, skips link resolution
        // entirely.
        if (desiredScreen != null) {
            showScreen(desiredScreen as ReferrerScreen)
        } else {
            dynamicLinksUtils.handleLink(intent) { link: Uri? ->
                if (link != null) {
                    // resolveDesiredScreen runs on ioScheduler and its result is shown on
                    // mainScheduler; a failure goes only to errorLogger, so no screen opens.
                    Single.fromCallable(Callable { dynamicLinksInteractor.resolveDesiredScreen(LinkWrapper(link)) })
                        .subscribeOn(ioScheduler)
                        .observeOn(mainScheduler)
                        .subscribe({ desiredScreen -> showScreen(desiredScreen) }, errorLogger)
                } else {
                    showScreen(ReferrerScreen.MAIN)
                }
            }
        }
    }

    private fun showScreen(screen: ReferrerScreen) =
        when (screen) {
            ReferrerScreen.MAIN -> openMainScreen()
            ReferrerScreen.LICENSE -> openLicenseScreen()
            ReferrerScreen.ACTIVATION -> openActivationScreen()
            /* Неизвестное значение */
            else -> Timber.tag("CloudMessaging").w("Can't show screen for value $screen")
        }

    // region Activity lifecycle

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must come before handleIntent, because it reads the lateinit fields.
        Injector.getAppComponent().inject(this)
        Timber.tag("Referrer").i("onCreate with $intent")
        handleIntent(intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        Timber.tag("Referrer").i("onNewIntent with $intent")
        handleIntent(intent)
    }

    override fun onPause() {
        super.onPause()
        cicerone.navigatorHolder.removeNavigator()
    }

    override fun onResume() {
        super.onResume()
        // Cicerone holds router commands issued while no navigator is set, such as one from a link
        // resolved in the background, and applies them once the navigator is set here.
        cicerone.navigatorHolder.setNavigator(navigator)
    }

    // endregion
}
