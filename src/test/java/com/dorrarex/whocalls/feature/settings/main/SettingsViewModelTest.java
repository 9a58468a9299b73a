package com.dorrarex.whocalls.feature.settings.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.dorrarex.whocalls.core.permissions.repository.PermissionsRepositoryImpl;
import com.dorrarex.whocalls.core.platform.AndroidPlatform;
import com.dorrarex.whocalls.core.platform.Availability;
import com.dorrarex.whocalls.core.platform.BlockingMode;
import com.dorrarex.whocalls.core.platform.IncomingSpamCallActionSetting;
import com.dorrarex.whocalls.core.platform.SharedPreferencesSettingsStorage;
import com.dorrarex.whocalls.core.platform.browser.Browser;
import com.dorrarex.whocalls.core.platform.locale.LocaleProviderImpl;
import com.dorrarex.whocalls.feature.ads.aggressive.banner.domain.base.AggressiveAdsBannerSource;
import com.dorrarex.whocalls.feature.analytics.Analytics;
import com.dorrarex.whocalls.feature.license.interfaces.LicenseManager;
import com.dorrarex.whocalls.feature.license.interfaces.WhoCallsLicense;
import com.dorrarex.whocalls.feature.offlinedb.domain.interactor.OfflineDbStatusInteractor;
import com.dorrarex.whocalls.feature.offlinedb.domain.interactor.OfflineDbUpdateInteractor;
import com.dorrarex.whocalls.feature.settings.callsprotection.incomingcalls.domain.IncomingCallsInteractor;
import com.dorrarex.whocalls.feature.settings.callsprotection.outgoingcalls.domain.OutgoingCallsSettingsInteractor;
import com.dorrarex.whocalls.feature.settings.main.SettingsViewModel.PopupSettingsState;
import com.dorrarex.whocalls.feature.settings.main.SettingsViewModel.SettingsLicenseState;
import com.dorrarex.whocalls.feature.sms.antiphishing.domain.SmsAntiPhishingInteractor;
import com.google.gson.Gson;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.BehaviorSubject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSettings;

import java.lang.reflect.Proxy;
import java.util.Map;

import ru.terrakok.cicerone.Router;

/** The settings tab shows the licence and the calls protection rows from the stored settings and the licence. */
@RunWith(RobolectricTestRunner.class)
public class SettingsViewModelTest {
    private final BehaviorSubject<WhoCallsLicense> licenses = BehaviorSubject.create();

    /** Answers from the map, else false, 0, a silent stream or null. */
    private static <T> T stub(Class<T> type, Map<String, Object> answers) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (p, m, a) -> {
            Class<?> r = m.getReturnType();
            return answers.containsKey(m.getName()) ? answers.get(m.getName())
                    : r == boolean.class ? false : r == int.class ? 0 : r == Observable.class ? Observable.never() : null;
        }));
    }

    private static WhoCallsLicense license(boolean premium, WhoCallsLicense.State state, WhoCallsLicense.Extra extra) {
        return stub(WhoCallsLicense.class, Map.of("isPremium", premium, "getState", state, "getExtra", extra,
                "getType", WhoCallsLicense.Type.Subscription, "getDaysBeforeExpire", 30));
    }

    @Test
    public void rowsFollowLicenceAndStoredSettings() {
        Application app = RuntimeEnvironment.getApplication();
        SharedPreferences preferences = app.getSharedPreferences("settings_tab_test", Context.MODE_PRIVATE);
        AndroidPlatform platform = new AndroidPlatform(app, new LocaleProviderImpl(app));
        PermissionsRepositoryImpl permissions = new PermissionsRepositoryImpl(app, platform);
        SharedPreferencesSettingsStorage storage = new SharedPreferencesSettingsStorage(() -> preferences, permissions, new Gson());
        LicenseManager licenseManager = (LicenseManager) Proxy.newProxyInstance(LicenseManager.class.getClassLoader(),
                new Class<?>[]{LicenseManager.class}, (p, m, a) -> "getLicenseObservable".equals(m.getName()) ? licenses
                        : "getLicense".equals(m.getName()) ? licenses.getValue() : m.getReturnType() == boolean.class ? true : null);
        IncomingCallsInteractor incoming = new IncomingCallsInteractor(storage, licenseManager, platform, permissions);
        OutgoingCallsSettingsInteractor outgoing = new OutgoingCallsSettingsInteractor(storage, licenseManager, platform, permissions);
        SettingsViewModel viewModel = new SettingsViewModel(storage, platform, stub(Browser.class, Map.of()),
                stub(OfflineDbStatusInteractor.class, Map.of()), stub(OfflineDbUpdateInteractor.class, Map.of()),
                stub(SmsAntiPhishingInteractor.class, Map.of()), licenseManager, stub(Availability.class, Map.of()),
                stub(Analytics.class, Map.of()), new Router(), stub(AggressiveAdsBannerSource.class, Map.of()),
                incoming, outgoing, Schedulers.trampoline());

        licenses.onNext(license(false, WhoCallsLicense.State.None, WhoCallsLicense.Extra.None));
        assertEquals(SettingsLicenseState.NoLicenseTrial, viewModel.getLicenseStateLiveData().getValue());
        assertEquals(PopupSettingsState.NO_OVERLAY_PERMISSION, viewModel.getIncomingCallsSettingsStateLiveData().getValue());
        assertEquals(PopupSettingsState.NOT_AVAILABLE, viewModel.getOutgoingCallsSettingsStateLiveData().getValue());

        ShadowSettings.setCanDrawOverlays(true);
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS);
        incoming.setSpamCallAction(IncomingSpamCallActionSetting.BLOCK_CATEGORIES);
        outgoing.setCallAction(BlockingMode.BLOCK);
        licenses.onNext(license(true, WhoCallsLicense.State.Active, WhoCallsLicense.Extra.AutoRenewal));
        assertEquals(SettingsLicenseState.ActiveEndless, viewModel.getLicenseStateLiveData().getValue());
        assertEquals(Integer.valueOf(30), viewModel.getDaysLiveData().getValue());
        assertEquals(PopupSettingsState.BLOCK_BY_CATEGORY, viewModel.getIncomingCallsSettingsStateLiveData().getValue());
        assertEquals(PopupSettingsState.BLOCK, viewModel.getOutgoingCallsSettingsStateLiveData().getValue());
    }
}
