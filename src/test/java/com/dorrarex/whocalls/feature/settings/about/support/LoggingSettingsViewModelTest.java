package com.dorrarex.whocalls.feature.settings.about.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.dorrarex.whocalls.core.mobileservices.InstanceIdWrapper;
import com.dorrarex.whocalls.core.permissions.repository.PermissionsRepositoryImpl;
import com.dorrarex.whocalls.core.platform.AndroidPlatform;
import com.dorrarex.whocalls.core.platform.Config;
import com.dorrarex.whocalls.core.platform.SharedPreferencesSettingsStorage;
import com.dorrarex.whocalls.core.platform.browser.Browser;
import com.dorrarex.whocalls.core.platform.locale.LocaleProviderImpl;
import com.dorrarex.whocalls.core.platform.navigation.Router;
import com.dorrarex.whocalls.core.platform.notificator.toast.ToastNotificator;
import com.dorrarex.whocalls.feature.eula.EulaManagerImpl;
import com.dorrarex.whocalls.feature.huawei.domain.MobileServicesInteractor;
import com.dorrarex.whocalls.feature.license.interfaces.LicenseManager;
import com.dorrarex.whocalls.feature.logs.FileLoggerFacade;
import com.dorrarex.whocalls.feature.logs.FileLoggingTree;
import com.dorrarex.whocalls.feature.offlinedb.domain.interactor.OfflineDbUpdateInteractor;
import com.dorrarex.whocalls.feature.settings.about.MailClient;
import com.google.gson.Gson;

import io.reactivex.schedulers.Schedulers;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;

import timber.log.Timber;

/** With support logging turned on the app's log lines go to the log file; clearing the logs empties it. */
@RunWith(RobolectricTestRunner.class)
public class LoggingSettingsViewModelTest {

    private static <T> T stub(Class<T> type) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type},
                (p, m, a) -> m.getName().endsWith("EulaVersion") ? 1 : m.getReturnType() == boolean.class ? false : null));
    }

    @After
    public void uproot() {
        Timber.uprootAll();
    }

    @Test
    public void loggingOnWritesTheLogFileAndClearEmptiesIt() {
        Application app = RuntimeEnvironment.getApplication();
        SharedPreferences preferences = app.getSharedPreferences("logging_test", Context.MODE_PRIVATE);
        AndroidPlatform platform = new AndroidPlatform(app, new LocaleProviderImpl(app));
        SharedPreferencesSettingsStorage settings =
                new SharedPreferencesSettingsStorage(() -> preferences, new PermissionsRepositoryImpl(app, platform), new Gson());
        Config config = stub(Config.class);
        EulaManagerImpl eula = new EulaManagerImpl(config, () -> preferences);
        eula.acceptEula(() -> kotlin.Unit.INSTANCE);
        Timber.plant(new FileLoggingTree(app, settings, eula));
        FileLoggerFacade logs = new FileLoggerFacade();
        MailClient mail = new MailClient(app, stub(LicenseManager.class), stub(OfflineDbUpdateInteractor.class), config, platform);
        LoggingSettingsViewModel viewModel = new LoggingSettingsViewModel(settings, stub(Browser.class), stub(Router.class), mail,
                logs, platform, stub(ToastNotificator.class), stub(MobileServicesInteractor.class), stub(InstanceIdWrapper.class),
                Schedulers.trampoline(), Schedulers.trampoline());

        Timber.i("not written while logging is off");
        assertEquals(0L, logs.getLogSize());
        viewModel.toggleLogging();
        Timber.i("written for support");
        viewModel.toggleLogging();
        assertTrue(viewModel.getLogSizeInBytes().getValue() > 0);

        viewModel.clearLogs();
        assertEquals(0L, (long) viewModel.getLogSizeInBytes().getValue());
    }
}
