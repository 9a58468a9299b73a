package com.dorrarex.whocalls.feature.cloudmessaging

import com.dorrarex.whocalls.core.di.Injector
import com.dorrarex.whocalls.feature.cloudmessaging.WhoCallsFirebaseMessagingService.Companion.KEY_BODY
import com.dorrarex.whocalls.feature.cloudmessaging.WhoCallsFirebaseMessagingService.Companion.KEY_LINK
import com.dorrarex.whocalls.feature.cloudmessaging.WhoCallsFirebaseMessagingService.Companion.KEY_SOUND
import com.dorrarex.whocalls.feature.cloudmessaging.WhoCallsFirebaseMessagingService.Companion.KEY_TITLE
import com.dorrarex.whocalls.feature.cloudmessaging.data.CloudMessageWrapper
import com.huawei.hms.push.HmsMessageService
import com.huawei.hms.push.RemoteMessage

/**
 * Receives Huawei push messages on devices without Google services; same handling as the FCM
 * service.
 */
class WhoCallsHmsMessageService : HmsMessageService() {

    override fun onMessageReceived(message: RemoteMessage) {
        val notification = message.notification
        val data = message.dataOfMap
        Injector.getAppComponent().getCloudMessagingInteractor().handleMessage(
            CloudMessageWrapper(
                notification?.title ?: data[KEY_TITLE],
                notification?.body ?: data[KEY_BODY],
                data[KEY_LINK],
                notification?.sound != null || data[KEY_SOUND] != null
            )
        )
    }
}
