/*
 * Hosts the comment-writing screen for one phone number. The companion builds the launch intent,
 * and onCreate reads those extras back and shows the matching fragment variant as the root screen
 * through the injected Cicerone router. The navigator is attached only between onResume and
 * onPause. When this activity is the task root, leaving it opens the app's main activity.
 */
package com.dorrarex.whocalls.feature.spam.virtual.comment.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.dorrarex.whocalls.core.WhoCallsApp
import com.dorrarex.whocalls.core.di.Injector
import com.dorrarex.whocalls.feature.spam.virtual.comment.view.di.NewCommentViewComponent
import com.dorrarex.whocalls.feature.spam.virtual.comment.view.di.NewCommentViewComponentProvider
import ru.terrakok.cicerone.Cicerone
import ru.terrakok.cicerone.Router
import ru.terrakok.cicerone.android.support.SupportAppNavigator
import ru.terrakok.cicerone.android.support.SupportAppScreen
import javax.inject.Inject

class NewCommentActivity : AppCompatActivity(), NewCommentViewComponentProvider {

    /**
     * Fragment screens are placed into android.R.id.content, so they fill the activity's own
     * content view.
     */
    private val navigator = object : SupportAppNavigator(this, supportFragmentManager, android.R.id.content) {

        // As the task root, going back opens the app's main screen instead of leaving the task
        override fun activityBack() {
            if (this@NewCommentActivity.isTaskRoot) {
                navigateToApp()
            } else {
                super.activityBack()
            }
        }
    }

    @Inject
    lateinit var cicerone: Cicerone<Router>

    private fun navigateToApp() {
        cicerone.router.newRootScreen(WhoCallsAppScreen())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must run before the router is used below, because cicerone is lateinit and
        // would throw if read first.
        Injector.appComponent.inject(this)

        // Only the phone number and verdict are required, and a missing one throws
        // IllegalStateException from error() and fails the launch. The name and comment may be
        // null.
        val args = intent.extras ?: error("empty extras")
        val e164PhoneNumber = args.getString(KEY_E164_PHONE_NUMBER) ?: error("empty phone number")
        val verdict = args.getString(KEY_VERDICT) ?: error("empty verdict")
        val yellowPagesName = args.getString(KEY_YELLOW_PAGES_NAME)
        val comment = args.getString(KEY_COMMENT)

        // The verdict picks the fragment variant. For example, createUnknownVerdictIntent stores
        // "UNKNOWN", which selects newUnknownInstance with no name.
        val fragment = when (verdict) {
            VERDICT_VALUE_YELLOW_PAGES -> NewCommentFragment.newYellowPagesInstance(e164PhoneNumber, yellowPagesName, comment)
            VERDICT_VALUE_UNKNOWN -> NewCommentFragment.newUnknownInstance(e164PhoneNumber, comment)
            else -> error("unknown verdict")
        }
        // This runs before onResume sets a navigator, and Cicerone's NavigatorHolder keeps the
        // command until one is attached.
        cicerone.router.newRootScreen(NewCommentFragmentScreen(fragment))
    }

    override fun onPause() {
        super.onPause()
        // Detaching the navigator while paused stops router commands from running against an
        // inactive activity, so they wait until onResume.
        cicerone.navigatorHolder.removeNavigator()
    }

    override fun onResume() {
        super.onResume()
        cicerone.navigatorHolder.setNavigator(navigator)
    }

    /**
     * Each call builds a new subcomponent from the app component.
     */
    override fun newCommentViewComponent(): NewCommentViewComponent = Injector.appComponent.plusNewCommentViewComponent()

    companion object {

        private const val KEY_E164_PHONE_NUMBER = "KEY_E164_PHONE_NUMBER"
        private const val KEY_VERDICT = "KEY_VERDICT"
        private const val KEY_YELLOW_PAGES_NAME = "KEY_YELLOW_PAGES_NAME"
        private const val KEY_COMMENT = "KEY_COMMENT"
        private const val VERDICT_VALUE_UNKNOWN = "UNKNOWN"
        private const val VERDICT_VALUE_YELLOW_PAGES = "YELLOW_PAGES"

        // A null name or comment is stored as a null extra, which getString in onCreate returns as
        // null.
        private fun buildYellowPagesArgs(e164PhoneNumber: String, yellowPagesName: String?, comment: String?) =
            bundleOf(
                KEY_YELLOW_PAGES_NAME to yellowPagesName,
                KEY_E164_PHONE_NUMBER to e164PhoneNumber,
                KEY_VERDICT to VERDICT_VALUE_YELLOW_PAGES,
                KEY_COMMENT to comment
            )

        private fun buildUnknownVerdictArgs(e164PhoneNumber: String, comment: String?) =
            bundleOf(
                KEY_E164_PHONE_NUMBER to e164PhoneNumber,
                KEY_VERDICT to VERDICT_VALUE_UNKNOWN,
                KEY_COMMENT to comment
            )

        // The keys are private, so these two factories are how callers produce extras that
        // onCreate accepts.
        fun createUnknownVerdictIntent(context: Context, e164PhoneNumber: String, comment: String?) =
            Intent(context, NewCommentActivity::class.java).putExtras(
                buildUnknownVerdictArgs(e164PhoneNumber, comment)
            )

        fun createYellowPagesIntent(context: Context, e164PhoneNumber: String, yellowPagesName: String?, comment: String?) =
            Intent(context, NewCommentActivity::class.java).putExtras(
                buildYellowPagesArgs(e164PhoneNumber, yellowPagesName, comment)
            )
    }

    /**
     * Hands the router the fragment created in onCreate, so the arguments chosen there are shown
     * unchanged.
     */
    private class NewCommentFragmentScreen(private val fragment: NewCommentFragment) : SupportAppScreen() {
        override fun getFragment(): Fragment = fragment
    }

    private class WhoCallsAppScreen : SupportAppScreen() {
        /**
         * Starts whatever activity class WhoCallsApp.mainActivityClass names, and is used when
         * going back from the task root.
         */
        override fun getActivityIntent(context: Context): Intent = Intent(context, WhoCallsApp.mainActivityClass)
    }
}
