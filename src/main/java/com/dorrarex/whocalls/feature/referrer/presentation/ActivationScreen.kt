/*
 * Navigation screen key that makes the navigator show a new ReferrerActivationFragment each time
 * it opens.
 */
package com.dorrarex.whocalls.feature.referrer.presentation

import androidx.fragment.app.Fragment
import ru.terrakok.cicerone.android.support.SupportAppScreen

class ActivationScreen : SupportAppScreen() {
    override fun getFragment(): Fragment {
        return ReferrerActivationFragment()
    }
}
