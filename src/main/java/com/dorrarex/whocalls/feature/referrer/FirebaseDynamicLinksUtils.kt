/*
 * Resolves the deep link in an incoming intent through Firebase Dynamic Links and passes it to a
 * caller's callback, waiting until the EULA has been accepted once. handleLink is the entry point.
 * fetchDynamicLink starts the Firebase task and attaches one success and one failure listener, and
 * each of them calls the callback once. On success the callback gets the resolved link or null. On
 * failure it gets the intent's raw data, which is then cleared.
 */
package com.dorrarex.whocalls.feature.referrer

import android.content.Intent
import android.net.Uri
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.google.firebase.dynamiclinks.PendingDynamicLinkData
import com.dorrarex.whocalls.feature.eula.EulaManager
import javax.inject.Inject
import timber.log.Timber

class FirebaseDynamicLinksUtils @Inject constructor(private val eulaManager: EulaManager) {

    private fun fetchDynamicLink(intent: Intent, function: (Uri?) -> Unit) {
        val task = FirebaseDynamicLinks.getInstance().getDynamicLink(intent)
        task.addOnSuccessListener(ReceivedLinkListener(function))
        task.addOnFailureListener(LinkFailureListener(function, intent))
    }

    fun handleLink(intent: Intent, function: (Uri?) -> Unit) {
        if (eulaManager.isEulaAcceptedOnce().not()) {
            // Before acceptance the fetch is only registered, and nothing reaches the callback
            // until the EULA accept callback runs it.
            eulaManager.addOnAcceptEulaCallback { fetchDynamicLink(intent, function) }
            return
        }

        fetchDynamicLink(intent, function)
    }

    private class LinkFailureListener(
        private val function: (Uri?) -> Unit,
        private val intent: Intent
    ) : OnFailureListener {
        override fun onFailure(exception: Exception) {
            Timber.tag("Referrer").e(
                exception,
                "FirebaseDynamicLinksUtils#receive: link is not received by firebase lib"
            )
            // The raw data is handed over first and only then removed, so the callback still sees
            // it while later reads of this intent get null.
            function.invoke(intent.data)
            intent.data = null
        }
    }

    private class ReceivedLinkListener(private val function: (Uri?) -> Unit) :
        OnSuccessListener<PendingDynamicLinkData> {
        override fun onSuccess(linkData: PendingDynamicLinkData?) {
            val deepLink = linkData?.link
            Timber.tag("Referrer").i("FirebaseDynamicLinksUtils#receive: link received $deepLink")
            // A null linkData and a null link inside it both end up as null.
            if (deepLink != null) {
                function.invoke(deepLink)
            } else {
                function.invoke(null)
            }
        }
    }
}
