/*
 * Hosts the spam-entry screens in one fragment container. The companion builds launch intents that
 * carry an action key plus phone-number extras, and on a fresh start onCreate reads that action
 * and pushes the matching screen through the injected router. The router can drive fragment
 * changes only while the activity is resumed, through the navigator attached in onResume and
 * detached in onPause. Back and up presses go to the fragment currently in the container, and only
 * if it is Renderable.
 */
package com.dorrarex.whocalls.feature.spam.newspamer.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.dorrarex.whocalls.core.di.Injector
import com.dorrarex.whocalls.core.navigation.ScreenProvider
import com.dorrarex.whocalls.core.platform.navigation.RouterImpl
import com.dorrarex.whocalls.core.platform.navigation.Router
import com.dorrarex.whocalls.core.view.base.Renderable
import com.dorrarex.whocalls.feature.spam.data.SpamListItemInterval
import com.dorrarex.whocalls.feature.spam.data.SpamListItemNumber
import com.dorrarex.whocalls.feature.spam.newspamer.di.NewSpamerComponent
import com.dorrarex.whocalls.feature.spam.newspamer.di.NewSpamerComponentProvider
import ru.terrakok.cicerone.android.support.SupportAppNavigator
import unnamed.LayoutRes
import unnamed.ViewIds
import unnamed.ContextUtils

class NewSpamerActivity : AppCompatActivity(),
    NewSpamerComponentProvider {

    /**
     * Navigator bound to the fragment container; it is created with the activity and handed to the
     * router on each resume.
     */
    private val navigator =
        object : SupportAppNavigator(this, supportFragmentManager, ViewIds.new_spamer_fragments_container) {}

    /**
     * Set by component injection in onCreate; reading it before then throws because it is
     * lateinit.
     */
    lateinit var router: Router
    private lateinit var component: NewSpamerComponent

    override fun onSupportNavigateUp() = run { onBackPressed(); true }

    /**
     * Lets hosted fragments reach this component for their dependencies; a call before onCreate
     * assigns it would throw, since the field is still uninitialized.
     */
    override fun newSpamerComponent() = component

    override fun onBackPressed() {
        // Back handling is fully delegated: a Renderable fragment in the container gets render(),
        // and otherwise the press does nothing here and the activity is not finished.
        val containerFragment = supportFragmentManager.findFragmentById(ViewIds.new_spamer_fragments_container)
        (containerFragment as? Renderable)?.render()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The component is built and injected before super.onCreate, so router and component
        // already exist when super restores fragments that may call newSpamerComponent().
        component = Injector.getAppComponent()
            .plusNewSpamerComponent()
            .also { it.inject(this) }
        super.onCreate(savedInstanceState)
        setContentView(LayoutRes.layout_activity_new_spamer)

        // Only on a fresh launch: after recreation the fragment manager restores the existing
        // screen, so navigating again would stack a duplicate. An absent or unknown action opens
        // no screen at all.
        if (savedInstanceState == null) {
            when (intent.getStringExtra(KEY_ACTION)) {
                ACTION_CREATE_SPAM -> router.navigateForward(ScreenProvider.SpamScreens.spamerScreen())
                ACTION_OPEN_SPAM_NUMBER -> {
                    // A missing extra yields null, which is passed on unchanged as the number.
                    val phoneNumber = intent.getStringExtra(KEY_NUMBER)
                    val item = SpamListItemNumber(
                        number = phoneNumber
                    )

                    router.navigateForward(ScreenProvider.SpamScreens.spamerNumberScreen(item))
                }
                ACTION_OPEN_SPAM_INTERVAL -> {
                    val startNumber = intent.getStringExtra(KEY_START_NUMBER)
                    val endNumber = intent.getStringExtra(KEY_END_NUMBER)
                    val item = SpamListItemInterval(
                        startNumber = startNumber,
                        endNumber = endNumber
                    )

                    router.navigateForward(ScreenProvider.SpamScreens.spamerIntervalScreen(item))
                }
            }
        }
    }

    /**
     * Detaches the navigator so the router has no way to apply fragment transactions while the
     * activity is not in the foreground; onResume reattaches it.
     */
    override fun onPause() {
        super.onPause()
        (router as RouterImpl).removeNavigator()
    }

    override fun onResume() {
        super.onResume()
        (router as RouterImpl).setNavigator(navigator)
    }

    companion object NewSpamerIntents {
        private const val KEY_ACTION = "KEY_ACTION"

        private const val ACTION_CREATE_SPAM = "ACTION_CREATE_SPAM"

        private const val ACTION_OPEN_SPAM_NUMBER = "ACTION_OPEN_SPAM_NUMBER"
        private const val KEY_NUMBER = "KEY_NUMBER"

        private const val ACTION_OPEN_SPAM_INTERVAL = "ACTION_OPEN_SPAM_INTERVAL"
        private const val KEY_START_NUMBER = "KEY_START_NUMBER"
        private const val KEY_END_NUMBER = "KEY_END_NUMBER"

        fun createSpamIntent(context: Context): Intent =
            Intent(context, NewSpamerActivity::class.java)
                .putExtra(KEY_ACTION, ACTION_CREATE_SPAM)

        fun createNumberIntent(context: Context, number: String?): Intent =
            Intent(context, NewSpamerActivity::class.java)
                .putExtra(KEY_ACTION, ACTION_OPEN_SPAM_NUMBER)
                .putExtra(KEY_NUMBER, number)

        fun openNumber(context: Context, number: String?) {
            val intent = createNumberIntent(context, number)
            ContextUtils.startActivitySafely(context, intent)
        }

        /**
         * Returned as Any so callers hold it opaquely; createIntervalIntent is what unpacks it.
         * For example ("100", "199") becomes a Bundle holding both keys, whose values are later
         * copied into the intent extras.
         */
        fun createIntervalBundle(startNumber: String?, endNumber: String?): Any = Bundle().apply {
            putString(KEY_START_NUMBER, startNumber)
            putString(KEY_END_NUMBER, endNumber)
        }

        fun createIntervalIntent(context: Context, bundle: Any?): Intent {
            // Precondition: bundle must be the Bundle made by createIntervalBundle; null or any
            // other type makes this cast throw.
            val intervalBundle = bundle as Bundle
            return Intent(context, NewSpamerActivity::class.java)
                .putExtra(KEY_ACTION, ACTION_OPEN_SPAM_INTERVAL)
                .putExtra(KEY_START_NUMBER, intervalBundle.getString(KEY_START_NUMBER))
                .putExtra(KEY_END_NUMBER, intervalBundle.getString(KEY_END_NUMBER))
        }
    }
}
