package com.dorrarex.whocalls.core.kashell.service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.IBinder;
import android.os.Looper;

import com.dorrarex.kashell.remote.IKashellRemoteService;
import com.dorrarex.kashell.remote.ILicenseRemoteServiceCallback;
import com.dorrarex.kashell.remote.IUpdateRemoteServiceCallback;
import com.dorrarex.whocalls.core.di.SdkStartedApplication;
import com.norsavia.remoting.ShadowFileLocalSocket;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

/**
 * Remote control, begun behind the bases' signature check: the test harness binds the remote-control service of the started
 * app and, over its binder (its calls arrive on a binder thread), reads the product info, updates the offline
 * database from a local folder and is refused a licence key by the licence server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = SdkStartedApplication.class, shadows = ShadowFileLocalSocket.class)
public class KashellServiceOnSdkTest {
    @Test
    public void theHarnessReadsTheProductUpdatesTheBasesAndIsRefusedAKey() throws Exception {
        SdkStartedApplication.awaitSdkStart();
        // the customization names a default update source (none here); the harness gives its own
        SdkStartedApplication.customize("auto_update_url", "file:///nonexistent");
        Intent bind = new Intent().setClassName(RuntimeEnvironment.getApplication(), KashellService.class.getName());
        IBinder binder = Robolectric.buildService(KashellService.class, bind).create().get().onBind(bind);
        IKashellRemoteService remote = (IKashellRemoteService) binder.queryLocalInterface(
                "com.dorrarex.kashell.remote.IKashellRemoteService");

        Object product = onBinderThread(remote::getStatistics).getSerializable("remoteProductInfo");
        assertEquals("WhoCalls Android KWCMA " + RuntimeEnvironment.getApplication().getPackageManager()
                        .getPackageInfo(RuntimeEnvironment.getApplication().getPackageName(), 0).versionName,
                field(product, "mFullName") + " " + field(product, "mName") + " " + field(product, "mVersion"));

        List<String> events = new CopyOnWriteArrayList<>();
        remote.addUpdateCallback(new IUpdateRemoteServiceCallback.UpdateCallbackStub() {
            @Override public void onUpdateEvent(int eventId, String message) { events.add(eventId + " " + message); }
            @Override public void onUpdateMessage(String message) { }
            @Override public IBinder asBinder() { return this; }
        });
        File source = Files.createTempDirectory("offline-db").toFile();
        Files.write(new File(source, "contacts").toPath(), "+15550100666\t{\"spam\":1}\n".getBytes("UTF-8"));
        onBinderThread(() -> { remote.setUpdateUrl("file://" + source.getPath()); return null; });
        assertEquals("[0 updateEvent: 4, isSdkInitialized: true]", events.toString());
        assertEquals("+15550100666\t{\"spam\":1}\n", new String(Files.readAllBytes(
                new File(RuntimeEnvironment.getApplication().getDir("bases", 0), "contacts").toPath()), "UTF-8"));

        List<Integer> licence = new CopyOnWriteArrayList<>();
        remote.addLicenseCallback(new ILicenseRemoteServiceCallback.LicenseCallbackStub() {
            @Override public void onLicenseEvent(int eventId, String message) { licence.add(eventId); }
            @Override public IBinder asBinder() { return this; }
        });
        onBinderThread(() -> { remote.setSource("AAAAA-BBBBB-CCCCC-DDDDD"); return null; });
        awaitEvents(licence, 1);
        onBinderThread(() -> { remote.pause(); return null; });
        awaitEvents(licence, 2);
        // the key is refused (1), deleting the licence succeeds (0), and no licence has days left
        assertEquals("[1, 0]", licence.toString());
        assertEquals(0, (int) onBinderThread(remote::getVersion));
    }

    private static void awaitEvents(List<?> events, int count) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 20_000; events.size() < count && System.currentTimeMillis() < end; Thread.sleep(50)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Runs a remote call as Android delivers it, on a binder thread, while the main thread keeps running. */
    private static <T> T onBinderThread(Callable<T> call) throws Exception {
        Future<T> result = Executors.newSingleThreadExecutor().submit(call);
        for (long end = System.currentTimeMillis() + 30_000; !result.isDone() && System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        return result.get(1, TimeUnit.SECONDS);
    }

    private static Object field(Object object, String name) throws ReflectiveOperationException {
        Field field = object.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(object);
    }
}
