/*
 * Builds the app's core services by hand from the dependencies passed to each method. Most methods
 * wrap one concrete class. Three choose an implementation at runtime: the permissions requestor
 * depends on a Config flag, the head-up notificator depends on Platform, and the region whitelist
 * reads a system property. Each call returns a new object, except for the context and the
 * view-model factory, which are returned as given.
 */
package com.dorrarex.whocalls.core.di

import android.app.Activity
import android.app.Application
import android.content.Context
import androidx.lifecycle.ViewModelProvider
import com.google.gson.Gson
import com.dorrarex.whocalls.core.mobileservices.CloudMessagingConfigurator
import com.dorrarex.whocalls.core.mobileservices.CloudMessagingConfiguratorImpl
import com.dorrarex.whocalls.core.permissions.AdditionalPermissionsRequestor
import com.dorrarex.whocalls.core.permissions.AdditionalPermissionsRequestorImpl
import com.dorrarex.whocalls.core.platform.Availability
import com.dorrarex.whocalls.core.platform.Config
import com.dorrarex.whocalls.core.platform.Platform
import com.dorrarex.whocalls.core.platform.RegionWhitelist
import com.dorrarex.whocalls.core.platform.SettingsStorage
import com.dorrarex.whocalls.core.platform.navigation.Router
import com.dorrarex.whocalls.core.platform.navigation.RouterImpl
import com.dorrarex.whocalls.core.platform.notificator.HeadUpNotificator
import com.dorrarex.whocalls.core.platform.notificator.HeadUpNotificatorImpl
import com.dorrarex.whocalls.core.platform.notificator.PopupHeadUpNotificator
import com.dorrarex.whocalls.core.platform.notificator.toast.ToastNotificator
import com.dorrarex.whocalls.core.platform.notificator.toast.ToastNotificatorImpl
import com.dorrarex.whocalls.core.view.base.ViewModelFactory
import com.dorrarex.whocalls.feature.eula.EulaManager
import com.dorrarex.whocalls.feature.huawei.domain.MobileServicesInteractor
import com.dorrarex.whocalls.feature.remote.RemoteConfigDataProvider
import com.dorrarex.whocalls.feature.remote.RemoteConfigDataProviderImpl
import kotlinx.coroutines.CoroutineDispatcher
import timber.log.Timber

open class AppModule(private val application: Application) {

    fun providesApplicationContext(): Context {
        return application
    }

    fun createCloudMessagingConfigurator(
        context: Context,
        eulaManager: EulaManager,
        mobileServicesInteractor: MobileServicesInteractor,
        dispatcherIo: CoroutineDispatcher
    ): CloudMessagingConfigurator {
        return CloudMessagingConfiguratorImpl(context, eulaManager, mobileServicesInteractor,
            dispatcherIo)
    }

    fun createAdditionalPermissionsRequestor(config: Config): AdditionalPermissionsRequestor {
        // When the flag is off, a no-op requestor is returned, so callers can still call request
        // without checking the flag.
        return if (config.isAdditionalPermissionsEnabled()) {
            AdditionalPermissionsRequestorImpl()
        } else {
            NoOpPermissionsRequestor()
        }
    }

    fun createPlatformSettings(settingsStorage: SettingsStorage, gson: Gson, platform: Platform):
        Availability {
        // System.getProperty returns null when http.agent is unset, and the cast to String then
        // throws instead of passing null on.
        val httpAgent = System.getProperty("http.agent") as String
        Timber.d("httpAgent -> $httpAgent")
        return RegionWhitelist(settingsStorage, httpAgent, gson, platform)
    }

    fun createRouter(): Router {
        return RouterImpl()
    }

    /**
     * This method is open so a subclass can supply a different ViewModelProvider.Factory; by
     * default the given factory is simply exposed under that type.
     */
    open fun bindViewModelFactory(factory: ViewModelFactory): ViewModelProvider.Factory {
        return factory
    }

    fun createToastNotificator(context: Context): ToastNotificator {
        return ToastNotificatorImpl(context)
    }

    fun createHeadUpNotificator(context: Context, platform: Platform): HeadUpNotificator {
        // The non-short-circuit or calls both Platform methods. The popup variant is chosen when
        // either method is true, for example when popup is required but not preferred.
        return if (platform.isPopupHeadUpRequired() or platform.isPopupHeadUpPreferred()) {
            PopupHeadUpNotificator(context)
        } else {
            HeadUpNotificatorImpl(context)
        }
    }

    fun createRemoteConfigDataProvider(
        eulaManager: EulaManager,
        config: Config
    ): RemoteConfigDataProvider {
        return RemoteConfigDataProviderImpl(eulaManager, config)
    }

    /**
     * Used when additional permissions are disabled: request does nothing for any activity.
     */
    private class NoOpPermissionsRequestor : AdditionalPermissionsRequestor {
        override fun request(activity: Activity) {}
    }
}
