package com.dorrarex.whocalls.core.di;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.dorrarex.who_calls.Device;
import com.dorrarex.whocalls.WhoCallsSdk;
import com.dorrarex.whocalls.core.WhoCallsApplication;
import com.dorrarex.whocalls.core.platform.customization.CustomizationLoader;
import com.dorrarex.whocalls.feature.license.interfaces.LicenseManager;
import com.dorrarex.whocalls.feature.license.data.models.Store;
import com.dorrarex.whocalls.feature.license.data.models.WhoCallsLicenseImpl;
import com.dorrarex.whocalls.feature.license.interfaces.WhoCallsLicense;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSettings;

import java.io.File;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.util.Date;
import java.util.Properties;
import java.util.concurrent.TimeUnit;

import javax.inject.Provider;

import kotlin.Unit;
import sun.misc.Unsafe;
import unnamed.CustomizationConfig2;
import unnamed.CustomizationData;

/**
 * Test code only: the manifest's Application, begun behind the bases' signature check. Before the app's own start it
 * installs a CustomizationConfig2 holding no properties (every key the SDK reads has its default), as if the signed
 * customization had been read, and points the engine stand-in at a socket file of its own, which
 * ShadowFileLocalSocket connects to (give it in the test's config). Nothing in src/main passes the check.
 * The SDK's state is static, so each test class that starts it runs in a JVM of its own (*OnSdkTest, pom.xml).
 */
public class SdkStartedApplication extends WhoCallsApplication {

    @Override
    public void onCreate() {
        Device.installPicasso();
        beginBehindTheCheck();
        super.onCreate();
    }

    public static void beginBehindTheCheck() {
        try {
            System.setProperty("norsavia.engine.socketfile",
                    new File(Files.createTempDirectory("engine").toFile(), "s").getPath());
            Field unsafe = Unsafe.class.getDeclaredField("theUnsafe");
            unsafe.setAccessible(true);
            Object config = ((Unsafe) unsafe.get(null)).allocateInstance(CustomizationConfig2.class);
            Field properties = CustomizationConfig2.class.getDeclaredField("properties");
            properties.setAccessible(true);
            properties.set(config, new Properties());
            Field instance = CustomizationConfig2.class.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, config);
        } catch (ReflectiveOperationException | java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Test code only: gives the installed customization one property, as a signed customization could hold it (e.g.
     * auto_update_url, the update source). The SDK reads its properties when it uses them.
     */
    public static void customize(String key, String value) {
        try {
            Field properties = CustomizationConfig2.class.getDeclaredField("properties");
            properties.setAccessible(true);
            ((Properties) properties.get(CustomizationConfig2.getInstance())).setProperty(key, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Waits for the SDK start that the app began on a thread of its own. */
    public static void awaitSdkStart() throws InterruptedException {
        long end = System.currentTimeMillis() + 60_000;
        while (!WhoCallsSdk.isInitialized()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("the SDK did not start");
            }
            Thread.sleep(50);
        }
    }

    /**
     * What the first-run wizard leaves behind (FrwController): the EULA accepted, Firebase started in its callback, the
     * phone, call-log and contacts permissions of its steps granted, popups allowed over other apps, the services
     * started, the wizard finished.
     */
    public static AppComponentImpl finishWizard() {
        Application app = RuntimeEnvironment.getApplication();
        AppComponentImpl graph = (AppComponentImpl) Injector.INSTANCE.getAppComponent();
        graph.eulaManagerProvider.get().acceptEula(() -> {
            graph.sensitiveDataConfiguratorProvider.get().configure(true);
            return Unit.INSTANCE;
        });
        graph.defaultNotificatorProvider.get().hideEulaNotification(); // the wizard's accept callback
        for (int group = 0; group <= 2; group++) {
            shadowOf(app).grantPermissions(graph.permissionsRepositoryProvider.get().getPermissions(group).toArray(new String[0]));
        }
        ShadowSettings.setCanDrawOverlays(true);
        graph.servicesStarterProvider.get().start();
        graph.settingsStorageProvider.get().finishFrw();
        return graph;
    }

    /**
     * Test code only, begun behind the licence check, which stays in force: the running app's LicenseManager publishes
     * an active subscription, as it does once a ticket is verified. Call it after the app's own licence state is read.
     */
    public static void beginBehindTheLicenceCheck() {
        shadowOf(Looper.getMainLooper()).idle();
        LicenseManager manager = provided("licenseManagerProvider");
        try {
            Method publish = manager.getClass().getDeclaredMethod("publish", WhoCallsLicense.class);
            publish.setAccessible(true);
            publish.invoke(manager, new WhoCallsLicenseImpl.Builder().setState(WhoCallsLicense.State.Active)
                    .setType(WhoCallsLicense.Type.Subscription)
                    .setStore(Store.GOOGLE_PLAY)
                    .setActiveUntil(new Date(System.currentTimeMillis() + TimeUnit.DAYS.toMillis(30))).build());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** What the running app's graph provides under the given provider field, e.g. "sdkWrapperProvider". */
    @SuppressWarnings("unchecked")
    public static <T> T provided(String providerField) {
        try {
            Field field = AppComponentImpl.class.getDeclaredField(providerField);
            field.setAccessible(true);
            return ((Provider<T>) field.get(Injector.INSTANCE.getAppComponent())).get();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(providerField, e);
        }
    }

    /** The build's customization (custom.config.json) with the given vendor. */
    public static void customizeVendor(String vendor) throws Exception {
        JsonObject json = JsonParser.parseReader(new InputStreamReader(
                RuntimeEnvironment.getApplication().getAssets().open("custom.config.json"))).getAsJsonObject();
        json.getAsJsonObject("customization").addProperty("vendor", vendor);
        CustomizationLoader loader = provided("customizationLoaderProvider");
        loader.getCustomization();
        Field data = CustomizationLoader.class.getDeclaredField("_customizationData");
        data.setAccessible(true);
        data.set(loader, new Gson().fromJson(json, CustomizationData.class));
    }
}
