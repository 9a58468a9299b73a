/*
 * Navigation screen key that launches the activity class held in WhoCallsApp.mainActivityClass
 * rather than showing a fragment.
 */
package com.dorrarex.whocalls.feature.referrer.presentation

import android.content.Context
import android.content.Intent
import com.dorrarex.whocalls.core.WhoCallsApp
import ru.terrakok.cicerone.android.support.SupportAppScreen

class MainScreen : SupportAppScreen() {
    override fun getActivityIntent(context: Context): Intent = Intent(context, WhoCallsApp.mainActivityClass)
}
