/*
 * Switches Firebase and Huawei push messaging on or off to match the mobile service type the
 * interactor resolves. Enabling applies that state at once, while disabling goes through init,
 * which applies it only when the interactor reports an update and the EULA has been accepted once.
 * The type becomes one flag per service, and a coroutine on the injected dispatcher sets Firebase
 * first and Huawei second, each skipped when its service is unsupported. Token failures are
 * logged, not thrown.
 */
package com.dorrarex.whocalls.core.mobileservices

import android.content.Context
import com.google.firebase.FirebaseApp
import com.google.firebase.iid.FirebaseInstanceId
import com.google.firebase.messaging.FirebaseMessaging
import com.huawei.agconnect.config.AGConnectServicesConfig
import com.huawei.hms.aaid.HmsInstanceId
import com.huawei.hms.common.ApiException
import com.huawei.hms.push.HmsMessaging
import com.dorrarex.whocalls.feature.eula.EulaManager
import com.dorrarex.whocalls.feature.huawei.data.MobileServiceType
import com.dorrarex.whocalls.feature.huawei.domain.MobileServicesInteractor
import java.io.IOException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

class CloudMessagingConfiguratorImpl(
    private val context: Context,
    private val eulaManager: EulaManager,
    private val mobileServicesInteractor: MobileServicesInteractor,
    private val coroutineDispatcher: CoroutineDispatcher
) : CloudMessagingConfigurator {
    /**
     * Both branches can end in applyMobileServiceState; the false branch only adds the update and
     * EULA checks made in init.
     */
    override fun setAutoInitEnabled(isEnabled: Boolean) {
        if (isEnabled) {
            applyMobileServiceState()
        } else {
            init()
        }
    }

    override fun init() {
        // Both values are computed before the check, so updateMobileService runs on every call
        // whatever the EULA state.
        val shouldUpdate = mobileServicesInteractor.updateMobileService()
        val isEulaAccepted = eulaManager.isEulaAcceptedOnce()
        if (shouldUpdate && isEulaAccepted) {
            applyMobileServiceState()
        }
    }

    /**
     * Resolution runs synchronously on the caller's thread; for example GOOGLE gives
     * updateState(true, false), enabling Firebase and disabling Huawei, and any type other than
     * the three named ones disables both.
     */
    private fun applyMobileServiceState() {
        when (mobileServicesInteractor.resolveMobileService(false)) {
            // error throws IllegalStateException here, before any coroutine starts, so neither
            // service is changed.
            MobileServiceType.NOT_SET -> error("Mobile service type is not set")
            MobileServiceType.GOOGLE -> updateState(true, false)
            MobileServiceType.HUAWEI -> updateState(false, true)
            else -> updateState(false, false)
        }
    }

    private fun updateState(firebaseState: Boolean, huaweiState: Boolean) {
        // A new scope is made on each call and launch returns at once; the two setters run in
        // order inside one coroutine, so the Huawei step waits for the Firebase step.
        CoroutineScope(coroutineDispatcher).launch {
            setFirebaseMessagingEnabled(firebaseState)
            setHuaweiMessagingEnabled(huaweiState)
        }
    }

    private suspend fun setFirebaseMessagingEnabled(isEnabled: Boolean) = withContext(coroutineDispatcher) {
        if (mobileServicesInteractor.isServiceSupported(MobileServiceType.GOOGLE)) {
            Timber.tag("CloudMessaging").d("Turning %s Firebase autoInit", if (isEnabled) "on" else "off")

            val firebaseMessaging = FirebaseMessaging.getInstance()
            firebaseMessaging.setAutoInitEnabled(isEnabled)
            val firebaseInstance = FirebaseInstanceId.getInstance()

            if (isEnabled) {
                // The token arrives asynchronously and the listener only logs it.
                firebaseInstance.instanceId.addOnSuccessListener(FcmTokenSuccessListener)
            } else {
                // Only IOException from deleteToken is caught and logged; other exceptions leave
                // the coroutine.
                try {
                    val senderId = FirebaseApp.getInstance().options.gcmSenderId as String
                    firebaseInstance.deleteToken(senderId, "FCM")
                    Timber.tag("CloudMessaging").d("FCM token has been deleted")
                } catch (e: IOException) {
                    Timber.tag("CloudMessaging").e(e, "Cannot delete FCM token")
                }
            }
        }
    }

    private suspend fun setHuaweiMessagingEnabled(isEnabled: Boolean) = withContext(coroutineDispatcher) {
        if (mobileServicesInteractor.isServiceSupported(MobileServiceType.HUAWEI)) {
            val hcmMessaging = HmsMessaging.getInstance(context)
            Timber.tag("CloudMessaging").d("Turning %s Huawei autoInit", if (isEnabled) "on" else "off")
            hcmMessaging.setAutoInitEnabled(isEnabled)
            if (isEnabled) {
                // Push toggling completes asynchronously; the listeners only log the outcome and
                // do not hold back the token step below.
                hcmMessaging.turnOnPush().addOnCompleteListener(HcmPushOnCompleteListener)
            } else {
                hcmMessaging.turnOffPush().addOnCompleteListener(HcmPushOffCompleteListener)
            }
            val hmsInstanceId = HmsInstanceId.getInstance(context)
            val appId = AGConnectServicesConfig.fromContext(context).getString("client/app_id")
            if (isEnabled) {
                // getToken and deleteToken run synchronously on the dispatcher thread; an
                // ApiException is logged by invokeSafely instead of ending the coroutine.
                invokeSafely("getToken") {
                    val token = hmsInstanceId.getToken(appId, "HCM")
                    Timber.tag("CloudMessaging").d("HCM token updated: %s", token)
                }
            } else {
                invokeSafely("deleteToken") {
                    hmsInstanceId.deleteToken(appId, "HCM")
                    Timber.tag("CloudMessaging").d("HCM token deleted")
                }
            }
        }
    }

    private fun invokeSafely(methodName: String, method: () -> Unit) {
        try {
            method()
        } catch (error: ApiException) {
            Timber.tag("CloudMessaging").e(error, "An error occurred while invoking $methodName")
        }
    }
}
