/*
 * Hosts four bottom-navigation tabs (call log, check number, spam, settings) and routes Cicerone
 * commands into them. onCreate injects from a lazily built component, then runs migrations and
 * only afterwards calls setupContent. setupContent either clears fragments for the first-run
 * wizard or adds all tab fragments and picks the starting tab from the launch action or saved
 * state. The navigator shows tabs by hiding and showing fragments, keeping the visible tab in
 * currentTag for analytics and state saving. Notification actions, cloud links and dynamic links
 * are handled in setupContent and again in onNewIntent.
 */
package com.dorrarex.who_calls

import timber.log.Timber
import ru.terrakok.cicerone.commands.Replace
import ru.terrakok.cicerone.commands.Forward
import ru.terrakok.cicerone.commands.Command
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.dorrarex.uikit2.components.whatsnew.WhatsNewActionListener
import com.dorrarex.whocalls.core.di.Injector
import com.dorrarex.whocalls.core.migration.di.ActivityMigrationModule
import com.dorrarex.whocalls.core.navigation.ScreenProvider
import com.dorrarex.whocalls.core.view.base.ViewModelFactory
import com.dorrarex.whocalls.feature.analytics.Analytics
import com.dorrarex.whocalls.feature.cloudmessaging.data.LinkWrapper
import com.dorrarex.whocalls.feature.cloudmessaging.domain.CloudMessagingInteractor
import com.dorrarex.whocalls.feature.frw.FrwGuardian
import com.dorrarex.whocalls.feature.main.MainComponentProvider
import com.dorrarex.whocalls.feature.main.MainViewModel
import com.dorrarex.whocalls.feature.referrer.FirebaseDynamicLinksUtils
import com.dorrarex.whocalls.feature.referrer.data.ReferrerScreen
import com.dorrarex.whocalls.feature.referrer.domain.DynamicLinksInteractor
import com.dorrarex.whocalls.feature.referrer.presentation.ReferrerReceivingActivity
import com.dorrarex.whocalls.feature.remote.RemoteConfigUpdater
import com.dorrarex.whocalls.feature.settings.view.SettingsActivity
import com.dorrarex.whocalls.feature.sms.antiphishing.explanation.view.SmsAntiPhishingExplanationMode
import com.dorrarex.whocalls.feature.sms.antiphishing.view.SmsAntiPhishingEventsObserver
import com.dorrarex.whocalls.feature.whatsnew.di.WhatsNewModule
import io.reactivex.Single
import ru.terrakok.cicerone.Cicerone
import ru.terrakok.cicerone.Router
import ru.terrakok.cicerone.Screen
import ru.terrakok.cicerone.android.support.SupportAppNavigator
import ru.terrakok.cicerone.android.support.SupportAppScreen
import unnamed.NamedScreen
import unnamed.ScreenRegistry

class MainActivity : AppCompatActivity(), WhatsNewActionListener, MainComponentProvider {
    private lateinit var factory: ViewModelFactory
    private lateinit var guardian: FrwGuardian
    private lateinit var cicerone: Cicerone<Router>
    private lateinit var analytics: Analytics
    private lateinit var remoteConfigUpdater: RemoteConfigUpdater
    private lateinit var screenProvider: ScreenRegistry
    private lateinit var cloudMessagingInteractor: CloudMessagingInteractor
    private lateinit var firebaseDynamicLinksInteractor: DynamicLinksInteractor
    private lateinit var firebaseDynamicLinksUtils: FirebaseDynamicLinksUtils
    private lateinit var smsAntiPhishingEventsObserver: SmsAntiPhishingEventsObserver

    private lateinit var viewModel: MainViewModel

    /**
     * Built on first access and cached, so onCreate and getMainComponent share one component whose
     * modules hold this activity instance.
     */
    private val componentLazy = lazy {
        Injector.getAppComponent().plusMainComponent(
            WhatsNewModule(this),
            ActivityMigrationModule(this)
        )
    }

    /**
     * Each tab item issues a Replace for its screen and returns true so the bar marks it selected;
     * an unknown item id returns false and leaves the selection as it was.
     */
    private val navigationListener: BottomNavigationView.OnNavigationItemSelectedListener =
        BottomNavigationView.OnNavigationItemSelectedListener { item ->
            when (item.itemId) {
                R.id.navigation_spam -> {
                    cicerone.router.replaceScreen(screenProvider.spamScreen)
                    true
                }
                R.id.navigation_call_log -> {
                    cicerone.router.replaceScreen(screenProvider.callLogScreen)
                    true
                }
                R.id.navigation_check_number -> {
                    cicerone.router.replaceScreen(screenProvider.checkNumberScreen)
                    true
                }
                R.id.navigation_settings -> {
                    cicerone.router.replaceScreen(screenProvider.settingsScreen)
                    true
                }
                else -> false
            }
        }

    /**
     * Attached in onResume and setupContent and detached in onPause; Cicerone buffers router
     * commands while no navigator is attached and applies them once one is set.
     */
    private val navigator = object : SupportAppNavigator(this, supportFragmentManager, R.id.container) {
        // Name of the tab currently shown; null until the first tab switch, and saved under
        // "KeyLastFragment" so the tab survives recreation.
        var currentTag: String? = null

        override fun setupFragmentTransaction(
            command: Command,
            currentFragment: Fragment?,
            nextFragment: Fragment?,
            fragmentTransaction: FragmentTransaction
        ) {
            fragmentTransaction.setTransition(4099)
        }

        override fun applyCommand(command: Command) {
            // The statistics screen is shown as a non-cancelable dialog instead of being placed in
            // the container, so the current tab stays in place underneath it.
            if (command is Forward && command.screen.screenKey == "DetectionStatisticsFragment") {
                (command.screen as SupportAppScreen).fragment.let {
                    (it as DialogFragment).apply {
                        isCancelable = false
                        show(supportFragmentManager, "DetectionStatisticsFragment")
                    }
                }
                return
            } else if (command is Replace) {
                // A Replace of a named screen becomes a hide/show switch, and a Replace to the tab
                // already shown is dropped, so re-selection neither tracks analytics again nor
                // touches fragments; Replaces of other screens fall through to the default
                // navigator.
                if (command.screen is NamedScreen) {
                    if ((command.screen as NamedScreen).name != currentTag) {
                        trackScreen(command.screen)
                        switchFragment(
                            (command.screen as NamedScreen).name,
                            (command.screen as SupportAppScreen).fragment
                        )
                    }
                    return
                }
            }
            super.applyCommand(command)
        }

        // Expects the target fragment to be in the manager already, as addFragments arranges;
        // every other fragment is hidden and given a false visibility hint so only the target
        // reports itself visible, and commitNow makes the switch complete before applyCommand
        // returns.
        private fun switchFragment(tag: String, fragment: Fragment) {
            val fragmentTransaction = supportFragmentManager.beginTransaction()
            Timber.tag(TAG).d(supportFragmentManager.fragments.toString())
            val fragments = supportFragmentManager.fragments
            for (f in fragments.filter { it != fragment }) {
                fragmentTransaction.hide(f)
                f.setUserVisibleHint(false)
            }
            currentTag = tag

            fragmentTransaction.show(fragment)
            fragment.setUserVisibleHint(true)
            fragmentTransaction.setTransition(4099)
            fragmentTransaction.commitNow()
        }
    }

    override fun onWhatsNewAction(button: WhatsNewActionListener.WhatsNewButton, index: Int) {
        viewModel.addWhatsNewItem(button, index)
    }

    /**
     * Returns the same lazily built component that onCreate injects from, so callers share this
     * activity's modules.
     */
    override fun getMainComponent() = component

    override fun onCreate(savedInstanceState: Bundle?) {
        Timber.tag(TAG).i("onCreate")
        super.onCreate(savedInstanceState)
        setTheme(R.style.AppTheme)

        // Dependencies come from the component before the view model is built, because its factory
        // is one of them.
        component.let {
            factory = it.factory
            it.whatsNewWidgetWrapper
            cicerone = it.cicerone
            guardian = it.frwGuardian
            analytics = it.analytics
            cloudMessagingInteractor = it.cloudMessagingInteractor
            firebaseDynamicLinksInteractor = it.dynamicLinksInteractor
            remoteConfigUpdater = it.remoteConfigUpdater
            smsAntiPhishingEventsObserver = it.smsAntiPhishingEventsObserver
            firebaseDynamicLinksUtils = it.firebaseDynamicLinksUtils
        }

        viewModel = ViewModelProvider(this, factory).get(MainViewModel::class.java)
        // Requested on every creation, including recreation after a configuration change.
        remoteConfigUpdater.refresh()

        // Must exist before setupContent, the navigation listener or any intent handling reads tab
        // screens from it.
        screenProvider = ScreenRegistry()
        lifecycle.addObserver(viewModel)

        // Layout, navigator and starting tab are set only after migrations finish; until then the
        // activity has no content view.
        viewModel.runMigrations { setupContent(savedInstanceState) }
    }

    override fun onNewIntent(intent: Intent?) {
        Timber.tag(TAG).i("onNewIntent")
        super.onNewIntent(intent)
        // handleDynamicLinks reads the activity's intent, so the new one replaces the launch intent.
        setIntent(intent)

        // Same action routing as the fresh-start branch of setupContent, for an intent delivered
        // to an already running activity.
        when (intent?.action) {
            "com.dorrarex.who_calls.AddSpamFromServiceNotification" -> {
                // The tab switch comes first so the new-spammer screen then opens forward from the
                // spam tab.
                cicerone.router.replaceScreen(screenProvider.spamScreen)
                cicerone.router.navigateTo(ScreenProvider.SpamScreens.newSpamerScreenDefault())
                // Setting selectedItemId keeps the bar's highlight in step with the screen just
                // opened.
                findViewById<BottomNavigationView>(R.id.navigation)
                    .selectedItemId = R.id.navigation_spam
            }
            "com.dorrarex.who_calls.CheckNumberFromServiceNotification" -> {
                cicerone.router.replaceScreen(screenProvider.checkNumberScreen)
                findViewById<BottomNavigationView>(R.id.navigation)
                    .selectedItemId = R.id.navigation_check_number
            }
            "SmsAntiPhishingNotificationView.ACTION_OPEN_EXPLANATION" -> {
                openSmsAntiPhishingExplanation()
            }
            "\u0441om.kaspersky.whocalls.feature.calllog.view.CallLogFragment.ACTION_OPEN_SETTINGS" -> {
                cicerone.router.replaceScreen(screenProvider.settingsScreen)
                findViewById<BottomNavigationView>(R.id.navigation)
                    .selectedItemId = R.id.navigation_settings
            }
        }
        // Both link handlers run for every new intent, whatever its action, so a notification
        // intent can also carry a link.
        handleDynamicLinks()
        handleCloudLink(intent)
    }

    override fun onPause() {
        Timber.tag(TAG).i("onPause")
        super.onPause()
        // Detached while paused, so commands issued meanwhile are held until onResume attaches the
        // navigator again.
        cicerone.navigatorHolder.removeNavigator()
    }

    override fun onResume() {
        Timber.tag(TAG).i("onResume")
        super.onResume()
        cicerone.navigatorHolder.setNavigator(navigator)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        // currentTag may be null here; setupContent then falls back to the call log tab, because
        // getString with a default also covers a stored null.
        outState.putString("KeyLastFragment", navigator.currentTag)
    }

    override fun onStop() {
        Timber.tag(TAG).i("onStop")
        super.onStop()
    }

    private val component
        get() = componentLazy.value

    /**
     * Each tab fragment is added only if not yet added, so a repeated call does not put the same
     * fragment in the container twice; commit here is asynchronous, unlike the navigator's
     * commitNow.
     */
    private fun addFragments() {
        val fm = supportFragmentManager
        val fragmentTransaction = fm.beginTransaction()
        if (!screenProvider.callLogScreen.fragment.isAdded) {
            fragmentTransaction.add(R.id.container, screenProvider.callLogScreen.fragment)
        }
        if (!screenProvider.checkNumberScreen.fragment.isAdded) {
            fragmentTransaction.add(R.id.container, screenProvider.checkNumberScreen.fragment)
        }
        if (!screenProvider.spamScreen.fragment.isAdded) {
            fragmentTransaction.add(R.id.container, screenProvider.spamScreen.fragment)
        }
        if (!screenProvider.settingsScreen.fragment.isAdded) {
            fragmentTransaction.add(R.id.container, screenProvider.settingsScreen.fragment)
        }
        fragmentTransaction.commit()
        Timber.tag(TAG).d("Adding all fragments")
    }

    /**
     * Turns the ReferrerReceivingActivity component on or off through PackageManager;
     * DONT_KILL_APP keeps the app process running while the setting changes.
     */
    private fun setReferrerReceivingEnabled(enabled: Boolean) {
        val state = if (enabled) PackageManager.COMPONENT_ENABLED_STATE_ENABLED else PackageManager.COMPONENT_ENABLED_STATE_DISABLED
        val componentName = ComponentName(this, ReferrerReceivingActivity::class.java)
        packageManager.setComponentEnabledSetting(
            componentName,
            state,
            PackageManager.DONT_KILL_APP
        )
    }

    /**
     * Each fragment is removed in its own synchronous transaction, leaving the container empty for
     * the first-run wizard.
     */
    private fun removeFragments() {
        val fm = supportFragmentManager
        val allFragments = fm.fragments
        for (fragment in allFragments) {
            val fragmentTransaction = fm.beginTransaction()
            fragmentTransaction.remove(fragment)
            fragmentTransaction.commitNow()
        }
    }

    /**
     * The layout must exist before the navigator is attached, since the navigator places fragments
     * into R.id.container; the onboarding check then decides both whether referral links are
     * accepted and which screen opens.
     */
    private fun setupContent(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_main)
        cicerone.navigatorHolder.setNavigator(navigator)
        val needsOnboarding = guardian.needsFrwOnboarding()
        // The referrer component stays disabled while first-run onboarding is still required.
        setReferrerReceivingEnabled(!needsOnboarding)
        handleDynamicLinks()
        // While onboarding is pending the tabs are never added, and the return skips tab routing,
        // listener setup and cloud-link handling.
        if (needsOnboarding) {
            removeFragments()
            cicerone.router.replaceScreen(ScreenProvider.FirstRunWizardScreens.firstRunWizardScreen())
            return
        } else {
            addFragments()
        }
        // A fresh start routes by launch action and otherwise falls back to the call log tab; for
        // example, a CheckNumberFromServiceNotification intent opens the check-number tab.
        if (savedInstanceState == null) {
            when (intent.action) {
                "com.dorrarex.who_calls.AddSpamFromServiceNotification" -> {
                    // The selection is set before the listener is registered below, so here it
                    // only moves the highlight.
                    findViewById<BottomNavigationView>(R.id.navigation)
                        .selectedItemId = R.id.navigation_spam
                    cicerone.router.replaceScreen(screenProvider.spamScreen)
                    cicerone.router.navigateTo(ScreenProvider.SpamScreens.newSpamerScreenDefault())
                }
                "com.dorrarex.who_calls.CheckNumberFromServiceNotification" -> {
                    cicerone.router.replaceScreen(screenProvider.checkNumberScreen)
                    findViewById<BottomNavigationView>(R.id.navigation)
                        .selectedItemId = R.id.navigation_check_number
                }
                "SmsAntiPhishingNotificationView.ACTION_OPEN_EXPLANATION" -> {
                    openSmsAntiPhishingExplanation()
                }
                else -> {
                    cicerone.router.replaceScreen(screenProvider.callLogScreen)
                }
            }
            // Runs only on a fresh start, not when restoring from saved state.
            viewModel.onCreate()
        } else {
            // Restores the tab named in saved state; a missing or null name falls back to the call
            // log screen's name.
            val lastFragmentTag = savedInstanceState.getString("KeyLastFragment", screenProvider.callLogScreen.name)
            cicerone.router.replaceScreen(screenProvider.getScreen(lastFragmentTag))
        }

        findViewById<BottomNavigationView>(R.id.navigation)
            .setOnNavigationItemSelectedListener(navigationListener)

        // Handled last, once the starting tab has been chosen.
        handleCloudLink(intent)
    }

    /**
     * Hides the popup, moves to the settings tab and highlights it, then opens the explanation in
     * SettingsActivity with the NOTIFICATION mode.
     */
    private fun openSmsAntiPhishingExplanation() {
        smsAntiPhishingEventsObserver.hidePopup()
        cicerone.router.replaceScreen(screenProvider.settingsScreen)
        findViewById<BottomNavigationView>(R.id.navigation)
            .selectedItemId = R.id.navigation_settings
        SettingsActivity.openSmsAntiPhishingExplanation(
            this,
            SmsAntiPhishingExplanationMode.NOTIFICATION
        )
    }

    /**
     * A null intent, missing extras or a missing "link" string does nothing; otherwise the URL
     * goes to the interactor unchanged.
     */
    private fun handleCloudLink(intent: Intent?) {
        val url = intent?.extras?.getString("link")
        if (url != null) {
            cloudMessagingInteractor.handleUrl(url)
        }
    }

    /**
     * Reads the activity's current intent, which onNewIntent replaces first; a null intent is
     * logged and ignored.
     */
    private fun handleDynamicLinks() {
        val intent = intent
        if (intent == null) {
            Timber.tag(TAG)
                .i("cant receive firebase link because intent is null")
            return
        }
        // A null deeplink is skipped; otherwise the screen is resolved on the io scheduler and
        // observed on the main thread, with errors going to ErrorLogger.
        firebaseDynamicLinksUtils.handleLink(intent) { deeplink ->
            if (deeplink != null) {
                Single.fromCallable {
                    firebaseDynamicLinksInteractor.resolveDesiredScreen(
                        LinkWrapper(deeplink)
                    )
                }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        { screen ->
                            Timber.tag("FirebaseDynamicLinks").d("Dynamic link found: %s", screen.name)
                            // Reaches createIntent only for screens other than MAIN and only once
                            // onboarding is no longer needed.
                            if (!guardian.needsFrwOnboarding() && screen != ReferrerScreen.MAIN) {
                                ReferrerReceivingActivity.createIntent(
                                    this@MainActivity,
                                    screen
                                )
                            }
                        },
                        ErrorLogger.instance
                    )
            }
        }
    }

    /**
     * Matches the four tab screens by equality and reports each under its own analytics name; any
     * other screen is not reported.
     */
    private fun trackScreen(screen: Screen) {
        when (screen) {
            screenProvider.callLogScreen -> analytics.onActivityTracked(
                this,
                "Calllog"
            )
            screenProvider.checkNumberScreen -> analytics.onActivityTracked(
                this,
                "CheckWhoCalls"
            )
            screenProvider.spamScreen -> analytics.onActivityTracked(
                this,
                "MySpam"
            )
            screenProvider.settingsScreen -> analytics.onActivityTracked(
                this,
                "Settings"
            )
        }
    }

    companion object {
        private const val TAG = "MainActivity"
    }
}
