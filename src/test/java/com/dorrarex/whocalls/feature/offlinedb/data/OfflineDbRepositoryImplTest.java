package com.dorrarex.whocalls.feature.offlinedb.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.content.SharedPreferences;

import com.dorrarex.whocalls.core.platform.SettingsStorage;
import com.dorrarex.whocalls.core.platform.locale.LocaleProvider;
import com.dorrarex.whocalls.core.platform.time.TimeProvider;
import com.dorrarex.whocalls.feature.analytics.Analytics;
import com.dorrarex.whocalls.feature.offlinedb.domain.OfflineDbSettings;
import com.dorrarex.whocalls.feature.offlinedb.domain.OfflineDbStatus;
import com.norsavia.internal.ExtendedUpdateEventListenerV2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.net.URL;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import io.reactivex.observers.TestObserver;
import io.reactivex.schedulers.Schedulers;

/** A failed or interrupted offline database download gives the stored status its engine result calls for. */
@RunWith(RobolectricTestRunner.class)
public class OfflineDbRepositoryImplTest {

    private static final class Settings implements OfflineDbSettings {
        boolean ready, autoUpdate;
        Date lastUpdate;
        ExtendedUpdateEventListenerV2 listener;

        @Override public boolean isDatabaseReady() { return ready; }
        @Override public URL getDatabaseUrl() { return null; }
        @Override public void downloadBases(String diffLink, ExtendedUpdateEventListenerV2 l) { listener = l; }
        @Override public boolean deleteBases() { return true; }
        @Override public boolean isAutoUpdateEnabled() { return autoUpdate; }
        @Override public void setAutoUpdateEnabled(boolean enabled) { autoUpdate = enabled; }
        @Override public Date getLastUpdateDate() { return lastUpdate; }
        @Override public void setLastUpdateDate(Date date) { lastUpdate = date; }
    }

    private final Settings settings = new Settings();
    private final SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("offline_db_test", Context.MODE_PRIVATE);
    private boolean kashellTest;

    @SuppressWarnings("unchecked")
    private static <T> T quiet(Class<T> type, java.util.function.Function<String, Object> answers) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (p, m, a) -> {
            Object answer = answers.apply(m.getName());
            if (answer != null || !m.getReturnType().isPrimitive()) return answer;
            return m.getReturnType() == boolean.class ? (Object) false : m.getReturnType() == long.class ? (Object) 0L : (Object) 0;
        });
    }

    private OfflineDbRepositoryImpl repository() {
        SettingsStorage storage = quiet(SettingsStorage.class, name -> name.equals("isKashellTest") ? kashellTest : null);
        return new OfflineDbRepositoryImpl(() -> prefs, () -> settings, quiet(Analytics.class, name -> null),
                quiet(TimeProvider.class, name -> null), () -> storage, quiet(LocaleProvider.class, name -> Locale.US), Schedulers.trampoline());
    }

    @Test
    public void failuresMapToNotEnoughSpaceOrOutOfDate() {
        OfflineDbRepositoryImpl repository = repository();
        TestObserver<Boolean> result = repository.downloadDatabases().test();
        settings.listener.onUpdateEvent(4, 7);
        result.assertValue(false);
        assertEquals(OfflineDbStatus.NotEnoughSpace, repository.observeStatus().blockingFirst());

        settings.lastUpdate = new Date(System.currentTimeMillis() - TimeUnit.DAYS.toMillis(8));
        repository.observeLastUpdate();
        repository.downloadDatabases().test();
        settings.listener.onUpdateEvent(3, 2);
        assertEquals(OfflineDbStatus.OutOfDate, repository.observeStatus().blockingFirst());
        assertFalse(repository.wasDownloaded());
    }

    @Test
    public void interruptedUpdateIsRestoredAsFailedAndKashellTestStartsNoDownload() {
        prefs.edit().putString("offline_db_status", OfflineDbStatus.DownloadingAndUnzipping.name()).commit();
        kashellTest = true;
        OfflineDbRepositoryImpl repository = repository();
        assertEquals(OfflineDbStatus.UpdateFailed, repository.observeStatus().blockingFirst());

        repository.downloadDatabases().test().assertValue(false);
        assertNull(settings.listener);
    }

    @Test
    public void failureInAFreshProcessReportsAStaleDatabaseAsOutOfDate() {
        settings.lastUpdate = new Date(System.currentTimeMillis() - TimeUnit.DAYS.toMillis(8));
        OfflineDbRepositoryImpl repository = repository();
        repository.downloadDatabases().test();
        settings.listener.onUpdateEvent(3, 2);
        assertEquals(OfflineDbStatus.OutOfDate, repository.observeStatus().blockingFirst());
    }

    @Test
    public void updateFailingBeforeAnyProgressReportsItsResult() {
        OfflineDbRepositoryImpl repository = repository();
        TestObserver<Boolean> result = repository.downloadDatabases().test();
        settings.listener.onPublishResult(1);
        settings.listener.onUpdateEvent(3, 2);
        result.assertValue(false);
    }
}
