package com.dorrarex.whocalls.feature.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.dorrarex.who_calls.R;
import com.dorrarex.whocalls.core.migration.domain.InAppMigrationsInteractor;
import com.dorrarex.whocalls.core.migration.domain.migrations.Migration;
import com.dorrarex.whocalls.core.platform.Config;
import com.dorrarex.whocalls.core.platform.browser.Browser;
import com.dorrarex.whocalls.core.platform.notificator.toast.ToastNotificator;
import com.dorrarex.whocalls.feature.analytics.autostart.domain.AliveCheckInteractor;
import com.dorrarex.whocalls.feature.detectionstatistics.domain.DetectionStatisticsInteractor;
import com.dorrarex.whocalls.feature.eula.EulaManagerImpl;
import com.dorrarex.whocalls.feature.fullscreenbanners.domain.FullScreenBannersInteractor;
import com.dorrarex.whocalls.feature.whatsnew.WhatsNewWidgetWrapper;

import io.reactivex.Completable;
import io.reactivex.Maybe;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import ru.terrakok.cicerone.Cicerone;
import ru.terrakok.cicerone.Router;
import ru.terrakok.cicerone.commands.Forward;

/** On start the main screen shows at most one of the EULA dialog, What's New, the full-screen banner. */
@RunWith(RobolectricTestRunner.class)
public class MainViewModelTest {
    public static class HostActivity extends AppCompatActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            setTheme(R.style.AppTheme);
            super.onCreate(savedInstanceState);
        }
    }

    private final List<String> calls = new ArrayList<>();
    private boolean whatsNew;

    private <T> T recorder(Class<T> type, Object answer) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (p, m, a) -> {
            calls.add(m.getName());
            return m.getReturnType() == boolean.class ? answer : m.getReturnType() == Maybe.class ? Maybe.never() : null;
        }));
    }

    @Test
    public void eulaDialogFirstThenWhatsNewThenBanner() {
        AppCompatActivity activity = Robolectric.buildActivity(HostActivity.class).setup().get();
        SharedPreferences preferences = activity.getSharedPreferences("main_test", Context.MODE_PRIVATE);
        Config config = (Config) Proxy.newProxyInstance(Config.class.getClassLoader(), new Class<?>[]{Config.class},
                (p, m, a) -> m.getName().endsWith("EulaVersion") ? 1 : m.getReturnType() == boolean.class ? false : null);
        EulaManagerImpl eula = new EulaManagerImpl(config, () -> preferences);
        FullScreenBannersInteractor banners = new FullScreenBannersInteractor(preferences);
        Cicerone<Router> cicerone = Cicerone.create();
        List<Object> navigation = new ArrayList<>();
        cicerone.getNavigatorHolder().setNavigator(commands -> Collections.addAll(navigation, commands));
        WhatsNewWidgetWrapper wrapper = (WhatsNewWidgetWrapper) Proxy.newProxyInstance(WhatsNewWidgetWrapper.class.getClassLoader(),
                new Class<?>[]{WhatsNewWidgetWrapper.class}, (p, m, a) -> { calls.add(m.getName()); return whatsNew; });
        List<String> migrated = new ArrayList<>();
        Migration migration = (Migration) Proxy.newProxyInstance(Migration.class.getClassLoader(), new Class<?>[]{Migration.class},
                (p, m, a) -> "migrate".equals(m.getName()) ? Completable.fromAction(() -> migrated.add("migrate")) : null);
        InAppMigrationsInteractor migrations = (InAppMigrationsInteractor) Proxy.newProxyInstance(
                InAppMigrationsInteractor.class.getClassLoader(), new Class<?>[]{InAppMigrationsInteractor.class},
                (p, m, a) -> "getPendingMigrations".equals(m.getName()) ? Collections.singleton(migration) : migrated.add(m.getName()));
        MainViewModel viewModel = new MainViewModel(wrapper, eula, new CommonEulaNotification(activity),
                recorder(Browser.class, false), recorder(ToastNotificator.class, false), banners, cicerone.getRouter(),
                recorder(AliveCheckInteractor.class, false), recorder(DetectionStatisticsInteractor.class, false), migrations);

        viewModel.onCreate();
        assertEquals(Arrays.asList("sendAliveDuration"), calls);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(eula.isCommonEulaAccepted());
        assertTrue(calls.contains("openLoggingHelp"));

        calls.clear();
        banners.onAppUpgraded();
        whatsNew = true;
        viewModel.onCreate();
        assertEquals(Arrays.asList("sendAliveDuration", "showWhatsNew"), calls);
        assertTrue(navigation.isEmpty());

        whatsNew = false;
        viewModel.onCreate();
        assertEquals(1, navigation.size());
        assertTrue(navigation.get(0) instanceof Forward);

        boolean[] done = new boolean[1];
        viewModel.runMigrations(() -> { done[0] = true; return kotlin.Unit.INSTANCE; });
        assertEquals(Arrays.asList("migrate", "markMigrationsApplied"), migrated);
        assertTrue(done[0]);
    }
}
