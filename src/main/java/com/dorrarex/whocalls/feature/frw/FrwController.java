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

/**
 * Runs the first-run wizard: each finished step opens the next one, and after the last one the
 * wizard is marked finished and the main screen opens. The EULA gate stays: the wizard cannot
 * finish while the EULA is not accepted or the phone permissions are missing.
 */
public final class FrwController implements Controller {
    private final SettingsStorage settingsStorage;
    private final FrwRouter router;
    private final Analytics analytics;
    private final EulaManager eulaManager;
    private final PermissionsRepository permissionsRepository;
    private final ServicesStarter servicesStarter;
    private final SensitiveDataConfigurator sensitiveDataConfigurator;
    private final UserPropertiesUpdater userPropertiesUpdater;

    public FrwController(SettingsStorage settingsStorage, ScreenRouter screenRouter, Platform platform,
                         IncompatibleAppsInfo incompatibleAppsInfo, Analytics analytics, EulaManager eulaManager,
                         PermissionsRepository permissionsRepository, PermissionListRepository permissionListRepository,
                         ServicesStarter servicesStarter, DynamicLinksActivationCodeStorage dynamicLinksActivationCodeStorage,
                         SensitiveDataConfigurator sensitiveDataConfigurator, UserPropertiesUpdater userPropertiesUpdater,
                         FeatureFlagsConfig featureFlagsConfig) {
        this.settingsStorage = settingsStorage;
        // The wizard's screen router is always the FrwRouter of its activity.
        this.router = (FrwRouter) screenRouter;
        this.analytics = analytics;
        this.eulaManager = eulaManager;
        this.permissionsRepository = permissionsRepository;
        this.servicesStarter = servicesStarter;
        this.sensitiveDataConfigurator = sensitiveDataConfigurator;
        this.userPropertiesUpdater = userPropertiesUpdater;
    }

    /**
     * Opens the first step; called once when the wizard activity is created.
     */
    public void start() {
        analytics.onCallEndUnknownSpam();
        next();
    }

    private void next() {
        if (!router.goNext()) {
            onFinished();
        }
    }

    @Override
    public void onWelcomeCompleted() {
        next();
    }

    @Override
    public void onAgreementsCompleted() {
        // Next on the EULA step accepts it (the step's own words); analytics and cloud messaging
        // may only start once the EULA is accepted. Firebase starts in acceptEula's own callback,
        // which runs before the registered ones (a dynamic link waiting for the EULA reads it
        // through Firebase).
        eulaManager.acceptEula(() -> { sensitiveDataConfigurator.configure(true); return kotlin.Unit.INSTANCE; });
        next();
    }

    @Override
    public void onPermissionsCompleted() {
        servicesStarter.start();
        next();
    }

    @Override
    public void onOverlayCompleted() {
        next();
    }

    @Override
    public void onBatteryOptimizationCompleted() {
        next();
    }

    @Override
    public void onContactsCompleted() {
        next();
    }

    @Override
    public void onCallScreeningCompleted() {
        next();
    }

    @Override
    public void onLicenseCompleted() {
        next();
    }

    @Override
    public void onFinished() {
        if (!eulaManager.isEulaAccepted() || !permissionsRepository.hasPermissionGroup(0)) {
            router.finish();
            return;
        }
        settingsStorage.finishFrw();
        userPropertiesUpdater.start();
        servicesStarter.start();
        router.openMainScreen();
    }

    @Override
    public void goBack() {
        router.goBack();
    }

    public void showLicenseScreen() {
        // What the licence screen's skip and finish end in (LicenseCallbacks): in the wizard, the next step.
        next();
    }

    public void hideLicenseScreen() {
        onLicenseCompleted();
    }

    public void resetTrial() {
        router.navigateTo(FrwRouter.SCREEN_ACTIVATION_CODE, true, true);
    }
}
