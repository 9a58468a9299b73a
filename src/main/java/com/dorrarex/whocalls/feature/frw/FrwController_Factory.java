/*
 * Builds FrwController instances from thirteen injected providers. The constructor and the static
 * create method only store the providers. get() resolves all thirteen on every call and passes the
 * results to newFrwController, which calls the FrwController constructor. The result is not
 * cached, so each get() returns a new controller built from whatever the providers return at that
 * moment. All thirteen dependency types are distinct, so passing two arguments in the wrong order
 * fails to compile instead of silently miswiring them.
 */
package com.dorrarex.whocalls.feature.frw;

import com.dorrarex.whocalls.core.SensitiveDataConfigurator;
import com.dorrarex.whocalls.core.featureflags.FeatureFlagsConfig;
import com.dorrarex.whocalls.core.permissions.repository.PermissionsRepository;
import com.dorrarex.whocalls.core.platform.Platform;
import com.dorrarex.whocalls.core.platform.SettingsStorage;
import com.dorrarex.whocalls.core.platform.navigation.ScreenRouter;
import com.dorrarex.whocalls.feature.analytics.Analytics;
import com.dorrarex.whocalls.feature.analytics.userproperty.UserPropertiesUpdater;
import com.dorrarex.whocalls.feature.eula.EulaManager;
import com.dorrarex.whocalls.feature.incompatibleapps.IncompatibleAppsInfo;
import com.dorrarex.whocalls.feature.permissions.PermissionListRepository;
import com.dorrarex.whocalls.feature.referrer.data.DynamicLinksActivationCodeStorage;
import com.dorrarex.whocalls.sdk.ServicesStarter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FrwController_Factory implements Factory<FrwController> {
    /**
     * Each field holds the provider for one FrwController constructor argument, stored in the same
     * position as that argument.
     */
    private final Provider<SettingsStorage> settingsStorageProvider;
    private final Provider<ScreenRouter> screenRouterProvider;
    private final Provider<Platform> platformProvider;
    private final Provider<IncompatibleAppsInfo> incompatibleAppsInfoProvider;
    private final Provider<Analytics> analyticsProvider;
    private final Provider<EulaManager> eulaManagerProvider;
    private final Provider<PermissionsRepository> permissionsRepositoryProvider;
    private final Provider<PermissionListRepository> permissionListRepositoryProvider;
    private final Provider<ServicesStarter> sdkApiProvider;
    private final Provider<DynamicLinksActivationCodeStorage> dynamicLinksCodeStorageProvider;
    private final Provider<SensitiveDataConfigurator> coreSettingsProvider;
    private final Provider<UserPropertiesUpdater> userPropertiesProvider;
    private final Provider<FeatureFlagsConfig> featureFlagsConfigProvider;

    /**
     * Parameter order here, in create and in newFrwController must stay aligned with the
     * FrwController constructor; adding a dependency means extending all four places, including
     * the get() call.
     */
    public FrwController_Factory(Provider<SettingsStorage> settingsStorageProvider2, Provider<ScreenRouter> screenRouterProvider2, Provider<Platform> platformProvider2, Provider<IncompatibleAppsInfo> incompatibleAppsInfoProvider2, Provider<Analytics> analyticsProvider2, Provider<EulaManager> eulaManagerProvider2, Provider<PermissionsRepository> permissionsRepositoryProvider2, Provider<PermissionListRepository> permissionListRepositoryProvider2, Provider<ServicesStarter> sdkApiProvider2, Provider<DynamicLinksActivationCodeStorage> dynamicLinksCodeStorageProvider2, Provider<SensitiveDataConfigurator> coreSettingsProvider2, Provider<UserPropertiesUpdater> userPropertiesProvider2, Provider<FeatureFlagsConfig> featureFlagsConfigProvider2) {
        this.settingsStorageProvider = settingsStorageProvider2;
        this.screenRouterProvider = screenRouterProvider2;
        this.platformProvider = platformProvider2;
        this.incompatibleAppsInfoProvider = incompatibleAppsInfoProvider2;
        this.analyticsProvider = analyticsProvider2;
        this.eulaManagerProvider = eulaManagerProvider2;
        this.permissionsRepositoryProvider = permissionsRepositoryProvider2;
        this.permissionListRepositoryProvider = permissionListRepositoryProvider2;
        this.sdkApiProvider = sdkApiProvider2;
        this.dynamicLinksCodeStorageProvider = dynamicLinksCodeStorageProvider2;
        this.coreSettingsProvider = coreSettingsProvider2;
        this.userPropertiesProvider = userPropertiesProvider2;
        this.featureFlagsConfigProvider = featureFlagsConfigProvider2;
    }

    @Override
    public FrwController get() {
        return newFrwController(this.settingsStorageProvider.get(), this.screenRouterProvider.get(), this.platformProvider.get(), this.incompatibleAppsInfoProvider.get(), this.analyticsProvider.get(), this.eulaManagerProvider.get(), this.permissionsRepositoryProvider.get(), this.permissionListRepositoryProvider.get(), this.sdkApiProvider.get(), this.dynamicLinksCodeStorageProvider.get(), this.coreSettingsProvider.get(), this.userPropertiesProvider.get(), this.featureFlagsConfigProvider.get());
    }

    /**
     * Gives the same result as calling the constructor, for code that builds factories through a
     * static method.
     */
    public static FrwController_Factory create(Provider<SettingsStorage> settingsStorageProvider2, Provider<ScreenRouter> screenRouterProvider2, Provider<Platform> platformProvider2, Provider<IncompatibleAppsInfo> incompatibleAppsInfoProvider2, Provider<Analytics> analyticsProvider2, Provider<EulaManager> eulaManagerProvider2, Provider<PermissionsRepository> permissionsRepositoryProvider2, Provider<PermissionListRepository> permissionListRepositoryProvider2, Provider<ServicesStarter> sdkApiProvider2, Provider<DynamicLinksActivationCodeStorage> dynamicLinksCodeStorageProvider2, Provider<SensitiveDataConfigurator> coreSettingsProvider2, Provider<UserPropertiesUpdater> userPropertiesProvider2, Provider<FeatureFlagsConfig> featureFlagsConfigProvider2) {
        return new FrwController_Factory(settingsStorageProvider2, screenRouterProvider2, platformProvider2, incompatibleAppsInfoProvider2, analyticsProvider2, eulaManagerProvider2, permissionsRepositoryProvider2, permissionListRepositoryProvider2, sdkApiProvider2, dynamicLinksCodeStorageProvider2, coreSettingsProvider2, userPropertiesProvider2, featureFlagsConfigProvider2);
    }

    /**
     * Lets a caller that already holds the dependencies build a controller directly, skipping the
     * providers entirely.
     */
    public static FrwController newFrwController(SettingsStorage settingsStorage, ScreenRouter screenRouter, Platform platform, IncompatibleAppsInfo incompatibleAppsInfo, Analytics analytics, EulaManager eulaManager, PermissionsRepository permissionsRepository, PermissionListRepository permissionListRepository, ServicesStarter servicesStarter, DynamicLinksActivationCodeStorage dynamicLinksActivationCodeStorage, SensitiveDataConfigurator sensitiveDataConfigurator, UserPropertiesUpdater userPropertiesUpdater, FeatureFlagsConfig featureFlagsConfig) {
        return new FrwController(settingsStorage, screenRouter, platform, incompatibleAppsInfo, analytics, eulaManager, permissionsRepository, permissionListRepository, servicesStarter, dynamicLinksActivationCodeStorage, sensitiveDataConfigurator, userPropertiesUpdater, featureFlagsConfig);
    }
}
