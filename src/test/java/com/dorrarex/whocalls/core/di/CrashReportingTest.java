package com.dorrarex.whocalls.core.di;

import static org.junit.Assert.assertThrows;

import com.dorrarex.whocalls.core.WhoCallsApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import io.reactivex.exceptions.UndeliverableException;
import io.reactivex.functions.Consumer;
import io.reactivex.plugins.RxJavaPlugins;
import kotlin.Unit;

/**
 * Once the EULA is accepted and Firebase configured, the started app's Rx error handler reports an interrupted
 * task to Crashlytics and goes on; any other error still crashes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = WhoCallsApplication.class)
public class CrashReportingTest {
    @Test
    public void interruptionsAreReportedOtherErrorsCrash() throws Throwable {
        AppComponentImpl graph = (AppComponentImpl) Injector.INSTANCE.getAppComponent();
        graph.eulaManagerProvider.get().acceptEula(() -> Unit.INSTANCE);
        graph.sensitiveDataConfiguratorProvider.get().configure(true);
        Consumer<? super Throwable> handler = RxJavaPlugins.getErrorHandler();

        handler.accept(new UndeliverableException(new InterruptedException()));
        handler.accept(new IllegalStateException(new InterruptedException()));

        assertThrows(RuntimeException.class, () -> handler.accept(new UndeliverableException(new IllegalStateException())));
    }
}
