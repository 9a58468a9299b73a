/*
 * Starts screens and outside apps from an activity on behalf of the contact card. In-app
 * navigation goes through the app router, mail and map intents go through
 * ContextHost.SafeLauncher, and the new-spammer screen is opened directly. The activity is also
 * returned as the context for ContextHost.
 */
package com.dorrarex.whocalls.feature.contactinfo.view.launchers

import timber.log.Timber
import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.dorrarex.whocalls.core.di.Injector
import com.dorrarex.whocalls.core.navigation.ScreenProvider
import com.dorrarex.whocalls.feature.contactinfo.view.ContextHost
import com.dorrarex.whocalls.feature.spam.newspamer.view.NewSpamerActivity

class AppLauncher(activity: Activity) : ContextHost {
    private val activity: Activity = activity

    fun navigateToScreen(phoneNumber: String) {
        Injector.getAppComponent()
                .navigator.router
                .navigateTo(ScreenProvider.ContactScreens.contactHistoryScreen(phoneNumber))
    }

    override fun getContext(): Activity = activity

    fun sendEmail(email: String?) {
        Timber.tag(LOG_TAG).d("send email: %s", email)
        ContextHost.SafeLauncher.startSafely(this, Intent(Intent.ACTION_VIEW, Uri.parse("mailto:" + email)))
    }

    fun openAddress(address: String) {
        Timber.tag(LOG_TAG).d("open address: %s", address)
        // Trims spaces and newlines at both ends, then turns each remaining one into a plus, so '
        // 1 Main St', a newline and 'City ' become '1+Main+St+City'.
        val encodedAddress: String = address.trim('\n', ' ').replace('\n', '+').replace(' ', '+')
        var intent = Intent(Intent.ACTION_VIEW, Uri.parse("geo:0,0?q=$encodedAddress"))
        // If no installed app handles geo uris, the same query is sent to the maps web page
        // instead.
        if (intent.resolveActivity(getContext().packageManager) == null) {
            intent = Intent(Intent.ACTION_VIEW, Uri.parse("http://maps.google.com/maps?q=$encodedAddress"))
        }
        ContextHost.SafeLauncher.startSafely(this, intent)
    }

    fun openNewSpamer(declaredNumber: String?) {
        NewSpamerActivity.openNumber(activity, declaredNumber)
    }

    companion object {
        private const val LOG_TAG = "ContactInfo"
    }
}
