/*
 * Starts the SDK through SdkWrapperImpl.init when settings allow it, either fire-and-forget or
 * blocking. Both paths go through tryInit, which sets up logging first and passes the Lazy
 * dependencies on unresolved. isInitialized becomes true only when SdkWrapperImpl.init invokes the
 * onInit callback.
 */
package com.dorrarex.whocalls.sdk

import android.content.Context
import com.dorrarex.whocalls.CallStateListener
import com.dorrarex.whocalls.SdkComponent
import com.dorrarex.whocalls.WhoCallsSdk
import com.dorrarex.whocalls.antiphishing.AntiPhishingListener
import com.dorrarex.whocalls.core.WhoCallsApp
import com.dorrarex.whocalls.core.migration.domain.MigrationInteractor
import com.dorrarex.whocalls.core.permissions.repository.PermissionsRepository
import com.dorrarex.whocalls.core.platform.Platform
import com.dorrarex.whocalls.core.platform.SettingsStorage
import com.dorrarex.whocalls.feature.analytics.Analytics
import com.dorrarex.whocalls.feature.eula.EulaManager
import com.dorrarex.whocalls.sdk.legacyspamconverting.SpammerConverter
import com.dorrarex.whocalls.sdk.legacyspamconverting.categories.CategoryV2Converter
import dagger.Lazy
import java.util.concurrent.CountDownLatch
import unnamed.CallBlockerSettings
import unnamed.FeatureBootstrap
import timber.log.Timber

class SdkInitializer(
    private val context: Context,
    private val eulaManager: EulaManager,
    private val analytics: Analytics,
    private val permissionsRepository: PermissionsRepository,
    private val legacySpamConverter: Lazy<SpammerConverter>,
    private val legacyCategoryMapper: Lazy<CategoryV2Converter>,
    private val config: WhoCallsServiceCallback,
    private val sdkEnvironment: SdkComponent,
    private val platform: Platform,
    private val settingsStorage: SettingsStorage,
    private val cloudSettingsLazy: Lazy<CallBlockerSettings>,
    private val migrationInteractor: Lazy<MigrationInteractor>,
    private val callHistoryLazy: Lazy<ServicesStarter>,
    private val phoneListener: CallStateListener,
    private val antiPhishingInteractor: AntiPhishingListener
) {

    /**
     * Volatile, so a write from the init callback's thread is visible to readers on other threads;
     * only this class can set it.
     */
    @Volatile
    var isInitialized: Boolean = false
        private set

    private fun tryInit(resetHardwareId: Boolean, onInit: () -> Unit) {
        val logger = Timber.tag("SdkWrapper")
        logger.d("SdkInitializer tryInit; resetHardwareId == %b", resetHardwareId)

        // When init is not allowed nothing runs, and onInit is never invoked.
        if (settingsStorage.isSdkInitAllowed()) {
            val app = context.applicationContext as WhoCallsApp
            FeatureBootstrap.initLogs(context, settingsStorage, eulaManager)
            SdkWrapperImpl.init(
                app,
                eulaManager,
                analytics,
                permissionsRepository,
                legacySpamConverter,
                legacyCategoryMapper,
                config,
                sdkEnvironment,
                platform,
                cloudSettingsLazy,
                migrationInteractor,
                resetHardwareId,
                callHistoryLazy,
                phoneListener,
                antiPhishingInteractor,
                onInit
            )
        }

    }

    fun initialize(resetHardwareId: Boolean) {
        // Does nothing when SDK init is marked as skipped; otherwise it returns without waiting
        // for onInit.
        val needsInitialization = !settingsStorage.isSdkInitSkipped()
        if (needsInitialization) {
            tryInit(resetHardwareId) {
                isInitialized = true
            }
        }
    }

    /**
     * Synchronized so concurrent callers take turns, each rechecking WhoCallsSdk.isInitialized
     * after getting the lock. Unlike initialize, it ignores isSdkInitSkipped and always passes
     * resetHardwareId false.
     */
    @Synchronized
    fun initializeBlocking() {
        if (!WhoCallsSdk.isInitialized() && settingsStorage.isSdkInitAllowed()) {
            val initLatch = CountDownLatch(1)
            tryInit(resetHardwareId = false) {
                isInitialized = true
                initLatch.countDown()
            }
            // await returns only after onInit counts the latch down, so the caller's thread stays
            // blocked until SdkWrapperImpl.init calls back.
            initLatch.await()
        }
    }
}
