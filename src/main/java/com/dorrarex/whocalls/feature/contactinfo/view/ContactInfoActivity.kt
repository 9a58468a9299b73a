/*
 * Hosts the contact info screen for one phone number and navigates with Cicerone. The number
 * arrives as an Intent extra built by Launcher, and onCreate opens the root screen for it. A
 * SupportAppNavigator that places fragments in android.R.id.content is attached only between
 * onResume and onPause.
 */
package com.dorrarex.whocalls.feature.contactinfo.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import com.dorrarex.whocalls.core.di.Injector
import com.dorrarex.whocalls.core.navigation.ScreenProvider
import ru.terrakok.cicerone.Cicerone
import ru.terrakok.cicerone.Router
import ru.terrakok.cicerone.android.support.SupportAppNavigator
import unnamed.ContextUtils

class ContactInfoActivity : AppCompatActivity() {

    private val ciceroneHolder: Cicerone<Router> by lazy { Injector.getAppComponent().getNavigator() }

    private val navigator: ContactInfoNavigator = ContactInfoNavigator()

    /**
     * Up navigation is treated as Back, and returning true reports it as handled.
     */
    override fun onSupportNavigateUp(): Boolean {
        super.onBackPressed()
        return true
    }
    

    val router: Router
        get() = cicerone.router


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val extras = intent.extras
        val phoneNumber = extras?.getString(Launcher.PHONE_NUMBER)
        // Runs only on first creation. After recreation, the saved state brings back the existing
        // screen, and a second newRootScreen would replace it.
        if (savedInstanceState == null) router.newRootScreen(ScreenProvider.ContactScreens.contactInfoScreen(phoneNumber))
    }

    override fun onPause() {
        super.onPause()
        // While paused, Cicerone keeps router commands issued in the meantime until onResume sets
        // a navigator again.
        cicerone.navigatorHolder.removeNavigator()
    }

    override fun onResume() {
        super.onResume()
        cicerone.navigatorHolder.setNavigator(navigator)
    }

    private val cicerone: Cicerone<Router>
        private get() = ciceroneHolder

    companion object Launcher {

        private const val PHONE_NUMBER = "contact.phone_number"



        /**
         * A null phone number is stored as a null extra, which onCreate reads back as null.
         */
        fun newIntent(context: Context?, phoneNumber: String?): Intent {
            val activityPackage = ContactInfoActivity::class.java
            val intent = Intent(context, activityPackage)
            intent.putExtras(
                    bundleOf(PHONE_NUMBER to phoneNumber)
            )
            return intent
        }

        fun start(context: Context, phoneNumber: String?) {
            ContextUtils.startActivitySafely(context, newIntent(context, phoneNumber))
        }
    }

    inner class ContactInfoNavigator : SupportAppNavigator(this@ContactInfoActivity, android.R.id.content)
}
