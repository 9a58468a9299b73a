package com.dorrarex.whocalls.feature.cloudmessaging

import com.dorrarex.whocalls.core.di.Injector
import com.dorrarex.whocalls.feature.cloudmessaging.data.CloudMessageWrapper
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

/**
 * Receives FCM push messages and hands them to [CloudMessagingInteractor][com.dorrarex.whocalls.feature.cloudmessaging.domain.CloudMessagingInteractor],
 * which shows them as a notification, with the "link" data value as its deep link.
 */
class WhoCallsFirebaseMessagingService : FirebaseMessagingService() {

    override fun onMessageReceived(message: RemoteMessage) {
        val notification = message.notification
        val data = message.data
        Injector.getAppComponent().getCloudMessagingInteractor().handleMessage(
            CloudMessageWrapper(
                notification?.title ?: data[KEY_TITLE],
                notification?.body ?: data[KEY_BODY],
                data[KEY_LINK],
                notification?.sound != null || data[KEY_SOUND] != null
            )
        )
    }

    internal companion object {
        const val KEY_TITLE = "title"
        const val KEY_BODY = "body"
        const val KEY_LINK = "link"
        const val KEY_SOUND = "sound"
    }
}
