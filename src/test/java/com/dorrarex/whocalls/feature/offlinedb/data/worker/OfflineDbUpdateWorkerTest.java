package com.dorrarex.whocalls.feature.offlinedb.data.worker;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import com.dorrarex.who_calls.MainActivity;
import com.dorrarex.whocalls.core.WhoCallsApp;
import com.dorrarex.whocalls.core.di.AppComponent;
import com.dorrarex.whocalls.core.di.Injector;
import com.dorrarex.whocalls.core.platform.notificator.DefaultNotificatorImpl;
import com.dorrarex.whocalls.core.worker.WorkerResult;
import com.dorrarex.whocalls.feature.offlinedb.domain.OfflineDbRepository;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.lang.reflect.Proxy;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import io.reactivex.Single;
import io.reactivex.observers.TestObserver;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

/** J4.1: the scheduled update job starts the foreground update service, which downloads and hands the result back. */
@RunWith(RobolectricTestRunner.class)
public class OfflineDbUpdateWorkerTest {

    @After
    public void resetSchedulers() {
        RxJavaPlugins.reset();
    }

    @Test
    public void jobStartsTheServiceThatDownloadsAndReportsSuccess() {
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        WhoCallsApp.mainActivityClass = MainActivity.class; // as the app's onCreate sets it for its notifications
        Application app = RuntimeEnvironment.getApplication();
        AtomicInteger downloads = new AtomicInteger();
        OfflineDbRepository repository = (OfflineDbRepository) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{OfflineDbRepository.class}, (p, m, a) -> m.getName().equals("downloadDatabases")
                        ? Single.fromCallable(() -> downloads.incrementAndGet() > 0) : null);
        // the service injects itself from the app's graph
        Injector.setAppComponent((AppComponent) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{AppComponent.class},
                (p, m, a) -> {
                    if (m.getName().equals("inject") && a[0] instanceof OfflineDbUpdateService) {
                        OfflineDbUpdateService_MembersInjector.injectMRepository((OfflineDbUpdateService) a[0], repository);
                        OfflineDbUpdateService_MembersInjector.injectMNotificator((OfflineDbUpdateService) a[0], new DefaultNotificatorImpl(app));
                    }
                    return null;
                }));
        ServiceController<OfflineDbUpdateService> service = Robolectric.buildService(OfflineDbUpdateService.class).create();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, OfflineDbUpdateService.class), service.get().onBind(null));

        TestObserver<WorkerResult> result = new OfflineDbUpdateWorker(app).execute().test();
        List<Intent> startedServices = shadowOf(app).getAllStartedServices(); // the bind, then the start
        Intent started = startedServices.get(startedServices.size() - 1);
        assertEquals("com.dorrarex.whocalls.android.ACTION_UPDATE_SERVICE", started.getAction());
        service.withIntent(started).startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idle();

        result.assertValue(WorkerResult.SUCCESS);
        assertEquals(1, downloads.get());
    }
}
