package com.dorrarex.who_calls;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.app.role.RoleManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.dorrarex.kashell.remote.IKashellRemoteService;
import com.dorrarex.kashell.remote.ILicenseRemoteServiceCallback;
import com.dorrarex.kashell.remote.IUpdateRemoteServiceCallback;
import com.dorrarex.whocalls.WhoCallsAccess;
import com.dorrarex.whocalls.core.WhoCallsApplication;
import com.dorrarex.whocalls.core.kashell.service.KashellService;
import com.dorrarex.whocalls.core.di.SdkStartedApplication;
import com.dorrarex.whocalls.core.permissions.repository.PermissionsRepository;
import com.dorrarex.whocalls.impl.PreferenceCache;
import com.dorrarex.whocalls.services.CallScreeningServiceImpl;
import com.norsavia.JobSchedulerService;
import com.norsavia.SdkBase;
import com.norsavia.remoting.ShadowFileLocalSocket;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.model.InitializationError;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCallScreeningService;
import org.robolectric.shadows.ShadowRoleManager;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowTelephonyManager;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import com.google.common.io.ByteStreams;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.Deque;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.List;
import java.util.EnumSet;
import java.util.Locale;
import java.util.Properties;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.function.Predicate;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app the way Android does, under Robolectric: the manifest's Application, then the launcher activity,
 * or the activity, service or broadcast named by -Dstart (class name, or an action for a broadcast) with the extras
 * of -Dextras (k=v,k=v; k=EnumClass#CONSTANT for an enum). Writes the screen's view tree with its texts to ${out}.txt and a PNG of it to ${out}.png.
 * -Dsdk=started begins the app behind the bases' signature check (SdkStartedApplication) and waits for the SDK start;
 * -Dwizard=done then leaves what the first-run wizard leaves, before the component starts. The other options, the
 * steps of -Dstart and what the system does in between: README.
 * Run: mvn -o -q test -Dtest=StartApp -Dstart=... -Dout=target/start
 */
@RunWith(StartApp.Runner.class)
@Config(application = StartApp.App.class, shadows = {ShadowFileLocalSocket.class, Device.ShadowEndingTelecomManager.class})
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    private static final boolean SDK_STARTED = "started".equals(System.getProperty("sdk"));
    private static CallScreeningServiceImpl screening;
    /** What the remote-control service's binder answered and reported. */
    private static final List<String> remote = new CopyOnWriteArrayList<>();
    private static IKashellRemoteService kashell;
    /** The activities started, the one on top first. */
    private static final Deque<ActivityController<? extends Activity>> activities = new ArrayDeque<>();
    /** The activities started that no app here handles, and what a step could not do, in the order they happened. */
    private static final List<String> said = new ArrayList<>();
    /** The last activity started that no app here handles, while it waits for the user. */
    private static Intent elsewhere;

    /**
     * The manifest's Application on a phone with a call log (-Dcalls=number:type:minutes ago[:seconds],...), a phone
     * book (-Dcontacts=name:number,...), a SIM of the country -Dsim, the packages -Dpackages=package,... installed, and
     * the agreement acceptances its store holds (-Dagreements=agreement:version:accepted:time,...); -Dupdated=true: the
     * app installed a day before its update to this version; with -Dsdk=started begun behind the bases' signature
     * check, its customization holding -Dcustomize=k=v,...; with -Drole=screening holding the call-screening role.
     */
    public static class App extends WhoCallsApplication {
        @Override
        public void onCreate() {
            shadowOf(getPackageManager()).setSystemFeature(PackageManager.FEATURE_TELEPHONY, true);
            simCountry(System.getProperty("sim", ""));
            for (String name : list("packages", ",")) {
                PackageInfo installed = new PackageInfo();
                installed.packageName = name;
                installed.applicationInfo = new ApplicationInfo();
                installed.applicationInfo.packageName = name;
                shadowOf(getPackageManager()).installPackage(installed);
            }
            if (Boolean.getBoolean("updated")) {
                PackageInfo app = shadowOf(getPackageManager()).getInternalMutablePackageInfo(getPackageName());
                app.lastUpdateTime = System.currentTimeMillis();
                app.firstInstallTime = app.lastUpdateTime - TimeUnit.DAYS.toMillis(1);
            }
            Device.installPicasso();
            Device.installContacts();
            for (String contact : list("contacts", ",")) {
                Device.addContact(contact.substring(0, contact.lastIndexOf(':')), contact.substring(contact.lastIndexOf(':') + 1));
            }
            Device.installCallLog();
            for (String call : list("calls", ",")) {
                String[] f = call.split(":");
                Device.addCall(f[0], Integer.parseInt(f[1]), System.currentTimeMillis() - Long.parseLong(f[2]) * 60_000,
                        f.length > 3 ? Long.parseLong(f[3]) : 0);
            }
            for (String fact : list("agreements", ",")) {
                String[] f = fact.split(":");
                Device.recordAcceptance(this, f[0], f[1], Boolean.parseBoolean(f[2]), Long.parseLong(f[3]));
            }
            if ("screening".equals(System.getProperty("role"))) {
                ShadowRoleManager roles = Shadow.extract(getSystemService(RoleManager.class));
                roles.addAvailableRole(RoleManager.ROLE_CALL_SCREENING);
                roles.addHeldRole(RoleManager.ROLE_CALL_SCREENING);
            }
            if (SDK_STARTED) {
                SdkStartedApplication.beginBehindTheCheck();
                for (String kv : list("customize", ",")) {
                    SdkStartedApplication.customize(kv.substring(0, kv.indexOf('=')), kv.substring(kv.indexOf('=') + 1));
                }
            }
            super.onCreate();
        }
    }

    /**
     * Robolectric on the app as built, or, with -Dcustom.config.json=k=v,..., as built with those values in the
     * customization of its asset custom.config.json (e.g. vendor=MTS).
     */
    public static class Runner extends RobolectricTestRunner {
        public Runner(Class<?> testClass) throws InitializationError {
            super(testClass);
        }

        @Override
        protected Properties getBuildSystemApiProperties() {
            Properties properties = new Properties();
            properties.putAll(super.getBuildSystemApiProperties());
            if (list("custom.config.json", ",").length == 0) {
                return properties;
            }
            try {
                File apk = File.createTempFile("custom", ".ap_");
                apk.deleteOnExit();
                try (ZipFile built = new ZipFile(properties.getProperty("android_resource_apk"));
                     ZipOutputStream out = new ZipOutputStream(new FileOutputStream(apk))) {
                    for (ZipEntry entry : Collections.list(built.entries())) {
                        byte[] bytes = ByteStreams.toByteArray(built.getInputStream(entry));
                        ZipEntry copy = new ZipEntry(entry.getName());
                        if (entry.getName().equals("assets/custom.config.json")) {
                            JsonObject config = JsonParser.parseString(new String(bytes, StandardCharsets.UTF_8)).getAsJsonObject();
                            for (String kv : list("custom.config.json", ",")) {
                                config.getAsJsonObject("customization").add(kv.substring(0, kv.indexOf('=')), JsonParser.parseString(kv.substring(kv.indexOf('=') + 1)));
                            }
                            bytes = config.toString().getBytes(StandardCharsets.UTF_8);
                        } else if (entry.getMethod() == ZipEntry.STORED) {
                            copy.setMethod(ZipEntry.STORED);
                            copy.setSize(entry.getSize());
                            copy.setCrc(entry.getCrc());
                        }
                        out.putNextEntry(copy);
                        out.write(bytes);
                    }
                }
                properties.setProperty("android_resource_apk", apk.getPath());
                return properties;
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    @Test
    public void start() throws Exception {
        String out = System.getProperty("out", "target/start");
        Activity activity = start(System.getProperty("start", ""), System.getProperty("extras", ""));
        StringBuilder text = new StringBuilder();
        if (activity != null) {
            View root = activity.getWindow().getDecorView();
            dump(root, "", text);
            write(root, new File(out + ".png"));
        } else {
            text.append("no screen\n");
        }
        ShadowWindowManagerImpl windows = Shadow.extract(RuntimeEnvironment.getApplication().getSystemService(Context.WINDOW_SERVICE));
        List<View> activityWindows = new ArrayList<>();
        for (ActivityController<? extends Activity> controller : activities) {
            activityWindows.add(controller.get().getWindow().getDecorView());
        }
        for (View window : windows.getViews()) {
            if (!activityWindows.contains(window)) {
                // a dialog, or a popup over other apps
                text.append("window:\n");
                dump(window, "  ", text);
                if (activity == null) {
                    write(window, new File(out + ".png"));
                }
            }
        }
        for (String line : said) {
            text.append(line).append('\n');
        }
        text.append("notifications:\n").append(Device.notificationText());
        for (String line : remote) {
            text.append("remote ").append(line).append('\n');
        }
        text.append("calls ended: ").append(Device.ShadowEndingTelecomManager.ended).append('\n');
        if (SDK_STARTED) {
            text.append("bases:");
            for (File file : SdkBase.getPathToBases().listFiles()) {
                text.append(' ').append(file.getName()).append(file.isFile() ? " (" + file.length() + " bytes)" : "/");
            }
            text.append('\n');
            text.append("ksn cache refreshed: ").append(new Date(WhoCallsAccess.getCallManager().getPreferenceStore()
                    .getLong("LastCacheUpdateTime", 0))).append('\n');
        }
        if (screening != null) {
            ShadowCallScreeningService shadow = Shadow.extract(screening);
            shadow.getLastRespondToCallInput().ifPresent(r -> text.append("screening response: disallow ")
                    .append(r.getCallResponse().getDisallowCall()).append(", reject ").append(r.getCallResponse().getRejectCall()).append('\n'));
        }
        try (OutputStream os = new FileOutputStream(out + ".txt")) {
            os.write(text.toString().getBytes("UTF-8"));
        }
        System.out.println("screen written to " + out + ".txt");
    }

    /**
     * Once the app has started (and its SDK, its wizard, the permission groups of -Dpermissions granted, -Dsettings,
     * -Dlicence=active behind the licence check), runs
     * the ;-separated steps of name, each with the ;-separated extras of the same place, and returns the activity
     * that shows, if any.
     */
    static Activity start(String name, String extras) throws Exception {
        if (SDK_STARTED) {
            SdkStartedApplication.awaitSdkStart();
            Device.insertSim();
        }
        if ("done".equals(System.getProperty("wizard"))) {
            SdkStartedApplication.finishWizard();
        }
        for (String group : list("permissions", ",")) {
            PermissionsRepository permissions = SdkStartedApplication.provided("permissionsRepositoryProvider");
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                    permissions.getPermissions(Integer.parseInt(group)).toArray(new String[0]));
        }
        for (String setting : list("settings", ";")) {
            set(setting);
        }
        if ("active".equals(System.getProperty("licence"))) {
            SdkStartedApplication.beginBehindTheLicenceCheck();
        }
        settle();
        String[] steps = name.split(";", -1);
        String[] extrasOfSteps = extras.split(";", -1);
        for (int i = 0; i < steps.length; i++) {
            step(steps[i], i < extrasOfSteps.length ? extrasOfSteps[i] : "");
        }
        return activities.isEmpty() ? null : activities.peek().get();
    }

    /**
     * One step: a component or broadcast (class, class@action, or action); what the system does (ring:, offhook:,
     * idle:number, a call state the phone listeners hear; screen:number, a call handed to the screening service;
     * sms:number:text; call:number:type, a call the system logs; day, a day passes for the daily cache refresh;
     * job:id, a job the system runs; remote:method[:text],
     * a call of the remote-control harness on KashellService's binder, which it binds once; sim:country, another SIM;
     * push, a push message with the step's extras; contact:name:number, role:none|screening, tap:notification title,
     * what the user does elsewhere on the phone; wait:seconds, that time passes, and the jobs then due run); or what the user does
     * on the screen (type:view id:text, select:view id:position, click:view id, menu item id or the text a view shows,
     * on the windows shown, topmost first, click:...#N the N-th that matches; back; allow, the system's permission dialog answered). Then the system runs the
     * app for -Dwait seconds (3).
     */
    private static void step(String step, String extras) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Activity activity = activities.isEmpty() ? null : activities.peek().get();
        String[] f = step.split(":", 3);
        switch (f[0]) {
            case "ring": Device.callState(TelephonyManager.CALL_STATE_RINGING, f[1]); break;
            case "offhook": Device.callState(TelephonyManager.CALL_STATE_OFFHOOK, f[1]); break;
            case "idle": Device.callState(TelephonyManager.CALL_STATE_IDLE, f[1]); break;
            case "screen": screening = Device.screenCall(f[1]); break;
            case "sms": Device.receiveSms(f[1], f[2]); break;
            case "contact": Device.addContact(f[1], f[2]); break;
            case "sim": // the SIM changes to one of another country
                simCountry(f[1]);
                context.sendBroadcast(new Intent("android.intent.action.SIM_STATE_CHANGED").putExtra("ss", "READY"));
                break;
            case "role": // the call-screening role given (role:screening) or taken away (role:none) in the system's settings
                ShadowRoleManager roles = Shadow.extract(context.getSystemService(RoleManager.class));
                if ("none".equals(f[1])) {
                    roles.removeHeldRole(RoleManager.ROLE_CALL_SCREENING);
                    // the shadow forgets a role that nobody holds; the device still offers it
                    roles.addAvailableRole(RoleManager.ROLE_CALL_SCREENING);
                } else {
                    roles.addAvailableRole(RoleManager.ROLE_CALL_SCREENING);
                    roles.addHeldRole(RoleManager.ROLE_CALL_SCREENING);
                }
                break;
            case "push": // a push message with the data of the step's extras
                Intent message = new Intent();
                putExtras(message, extras);
                Device.push(message);
                break;
            case "tap": // the user taps the notification with that title
                for (Notification n : shadowOf(context.getSystemService(NotificationManager.class)).getAllNotifications()) {
                    if (f[1].equals(String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TITLE)))) {
                        n.contentIntent.send();
                    }
                }
                break;
            case "wait": shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(Long.parseLong(f[1]))); break;
            case "call": Device.addCall(f[1], Integer.parseInt(f[2]), System.currentTimeMillis(), 0); break;
            case "remote": remote(f[1], f.length > 2 ? f[2] : null); break;
            case "day": // a day passes for the SDK's daily cache refresh: its last refresh moves back a day
                PreferenceCache cache = WhoCallsAccess.getCallManager().getPreferenceStore();
                cache.putLong("LastCacheUpdateTime", cache.getLong("LastCacheUpdateTime", 0) - TimeUnit.DAYS.toMillis(1));
                break;
            case "job": Robolectric.buildService(JobSchedulerService.class).create().get().onStartJob(Device.jobParameters(Integer.parseInt(f[1]))); break;
            case "type":
            case "select":
                View field = find(v -> v.getId() == id(f[1]) && id(f[1]) != 0);
                if (!usable(f[0] + " " + f[1], field, field)) {
                    break;
                } else if (field instanceof AdapterView) {
                    ((AdapterView<?>) field).setSelection(Integer.parseInt(f[2]));
                } else {
                    ((TextView) field).setText(f[2]);
                }
                break;
            case "click":
                // click:name#N, the N-th view that matches (1-based), as views without text that share an id
                String name = f[1].replaceFirst("#\\d+$", "");
                int nth = name.equals(f[1]) ? 1 : Integer.parseInt(f[1].substring(name.length() + 1));
                View view = find(v -> v.getId() == id(name) && id(name) != 0, nth);
                if (view == null && id(name) != 0 && activity != null) {
                    shadowOf(activity).clickMenuItem(id(name));
                    break;
                }
                view = view != null ? view : find(v -> v instanceof TextView && ((TextView) v).getText().toString().equals(name), nth);
                // the finger lands on the view, or the nearest one around it that takes clicks
                View target = view;
                while (target != null && !target.isClickable() && !(target.getParent() instanceof AdapterView) && target.getParent() instanceof View) {
                    target = (View) target.getParent();
                }
                if (!usable(f[0] + " " + f[1], view, target)) {
                    break;
                } else if (!target.isClickable() && target.getParent() instanceof AdapterView) {
                    AdapterView<?> list = (AdapterView<?>) target.getParent();
                    int position = list.getPositionForView(target);
                    list.performItemClick(target, position, list.getItemIdAtPosition(position));
                } else {
                    target.performClick();
                }
                break;
            case "back": activity.onBackPressed(); break; // the user presses Back
            case "allow": // the user allows what the system asks for the app, and the system hands the answer back to it
                Intent result = new Intent();
                String asked = elsewhere == null ? "" : elsewhere.getAction();
                if (asked.equals(PackageManager.ACTION_REQUEST_PERMISSIONS)) {
                    String[] names = elsewhere.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
                    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(names);
                    int[] granted = new int[names.length];
                    Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
                    result.putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, names).putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, granted);
                } else if (asked.equals(RoleManager.ACTION_REQUEST_ROLE)) {
                    ((ShadowRoleManager) Shadow.extract(context.getSystemService(RoleManager.class))).addHeldRole(elsewhere.getStringExtra(Intent.EXTRA_ROLE_NAME));
                } else if (asked.equals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION)) {
                    ShadowSettings.setCanDrawOverlays(true);
                } else {
                    said.add("allow: nothing asked");
                    break;
                }
                // the system's screen over the app's closes, and the app's resumes with the answer
                activities.peek().pause();
                shadowOf(activity).receiveResult(elsewhere, Activity.RESULT_OK, result);
                activities.peek().resume();
                elsewhere = null;
                break;
            default:
                Intent intent;
                String component = f[0].contains("@") ? f[0].substring(0, f[0].indexOf('@')) : f[0];
                if (component.isEmpty()) {
                    intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
                } else if (component.contains(".") && classExists(component)) {
                    intent = new Intent().setComponent(new ComponentName(context, component));
                    if (f[0].contains("@")) {
                        intent.setAction(f[0].substring(f[0].indexOf('@') + 1));
                    }
                } else {
                    intent = new Intent(component).setPackage(context.getPackageName());
                }
                putExtras(intent, extras);
                start(intent);
        }
        settle();
        // An activity that a component, a click or the launcher closing for the first-run wizard started shows on top;
        // a finished one closes, and the one below it shows again
        // (one that no app here handles is listed: its action and data; a web link opens in the browser, as since
        // Android 12 an app opens only those of the domains it is approved for)
        for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            boolean web = Intent.ACTION_VIEW.equals(next.getAction()) && ("http".equals(next.getScheme()) || "https".equals(next.getScheme()));
            ResolveInfo handler = next.getComponent() != null || web ? null : context.getPackageManager().resolveActivity(next, 0);
            if (handler != null && handler.activityInfo.packageName.equals(context.getPackageName())) {
                next.setClassName(context, handler.activityInfo.name);
            }
            if (next.getComponent() != null && next.getComponent().getPackageName().equals(context.getPackageName())) {
                start(next);
            } else {
                elsewhere = next;
                Intent chosen = next.getParcelableExtra(Intent.EXTRA_INTENT);
                said.add("started elsewhere: " + next.getAction() + " " + next.getDataString()
                        + (chosen == null ? "" : " (" + chosen.getAction() + " " + chosen.getDataString() + ")"));
            }
        }
        ActivityController<? extends Activity> top = activities.peek();
        for (Iterator<ActivityController<? extends Activity>> it = activities.iterator(); it.hasNext(); ) {
            ActivityController<? extends Activity> controller = it.next();
            if (controller.get().isFinishing()) {
                it.remove();
                (controller == top ? controller.pause().stop() : controller).destroy();
            }
        }
        if (activities.peek() != top && !activities.isEmpty()) {
            activities.peek().restart().resume();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The SIM's country (and the network's, the phone at home), as the telephony service tells it: an ISO code. */
    private static void simCountry(String iso) {
        ShadowTelephonyManager telephony = shadowOf(RuntimeEnvironment.getApplication().getSystemService(TelephonyManager.class));
        telephony.setSimCountryIso(iso.toLowerCase(Locale.ROOT));
        telephony.setNetworkCountryIso(iso.toLowerCase(Locale.ROOT));
    }

    /** The harness calls the remote-control service on a binder thread, as Android delivers it; the main thread runs. */
    private static void remote(String method, String argument) throws Exception {
        if (kashell == null) {
            Intent bind = new Intent().setClassName(RuntimeEnvironment.getApplication(), KashellService.class.getName());
            kashell = (IKashellRemoteService) Robolectric.buildService(KashellService.class, bind).create().get().onBind(bind)
                    .queryLocalInterface("com.dorrarex.kashell.remote.IKashellRemoteService");
            kashell.addUpdateCallback(new IUpdateRemoteServiceCallback.UpdateCallbackStub() {
                @Override public void onUpdateEvent(int eventId, String message) { remote.add("update event " + eventId + " " + message); }
                @Override public void onUpdateMessage(String message) { remote.add("update message " + message); }
                @Override public IBinder asBinder() { return this; }
            });
            kashell.addLicenseCallback(new ILicenseRemoteServiceCallback.LicenseCallbackStub() {
                @Override public void onLicenseEvent(int eventId, String message) { remote.add("licence event " + eventId + " " + message); }
                @Override public IBinder asBinder() { return this; }
            });
        }
        Method call = null;
        for (Method m : IKashellRemoteService.class.getMethods()) {
            call = m.getName().equals(method) && m.getParameterCount() == (argument == null ? 0 : 1) ? m : call;
        }
        Method found = call;
        Future<Object> result = Executors.newSingleThreadExecutor().submit(() -> argument == null ? found.invoke(kashell) : found.invoke(kashell, argument));
        for (long end = System.currentTimeMillis() + 30_000; !result.isDone() && System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        Object answer = result.get(1, TimeUnit.SECONDS);
        if (answer instanceof Bundle) {
            // the product info's fields
            Object product = ((Bundle) answer).get("remoteProductInfo");
            StringBuilder fields = new StringBuilder();
            for (java.lang.reflect.Field field : product.getClass().getDeclaredFields()) {
                field.setAccessible(true);
                fields.append(' ').append(field.getName()).append('=').append(field.get(product));
            }
            answer = fields;
        }
        remote.add(method + ":" + answer);
    }

    /** The system runs the app (the main thread, the call service it asks for) for -Dwait seconds (3). */
    private static void settle() {
        long end = System.currentTimeMillis() + Long.getLong("wait", 3) * 1000;
        Device.runUntil(() -> System.currentTimeMillis() > end);
    }

    private static void putExtras(Intent intent, String extras) throws ClassNotFoundException {
        for (String kv : extras.split(",")) {
            int eq = kv.indexOf('=');
            int hash = kv.indexOf('#');
            if (eq > 0 && hash > eq) {
                // an enum constant: k=EnumClass#CONSTANT
                Class<? extends Enum> type = Class.forName(kv.substring(eq + 1, hash)).asSubclass(Enum.class);
                intent.putExtra(kv.substring(0, eq), Enum.valueOf(type, kv.substring(hash + 1)));
            } else if (eq > 0) {
                intent.putExtra(kv.substring(0, eq), kv.substring(eq + 1));
            }
        }
    }

    private static void start(Intent intent) throws Exception {
        Class<?> cls = intent.getComponent() == null ? null : Class.forName(intent.getComponent().getClassName());
        if (cls != null && Activity.class.isAssignableFrom(cls)) {
            if (!activities.isEmpty()) {
                activities.peek().pause().stop();
            }
            activities.push(Robolectric.buildActivity(cls.asSubclass(Activity.class), intent).setup());
        } else if (cls != null && Service.class.isAssignableFrom(cls)) {
            Robolectric.buildService(cls.asSubclass(Service.class), intent).create().startCommand(0, 1);
        } else {
            RuntimeEnvironment.getApplication().sendBroadcast(intent);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * A setting as its screen stores it: provider.method=value on the object the app's graph provides, the value
     * true/false, a number, text, EnumClass#CONSTANT or EnumClass#A+B for a set.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static void set(String setting) throws Exception {
        String target = setting.substring(0, setting.indexOf('='));
        String value = setting.substring(setting.indexOf('=') + 1);
        Object object = SdkStartedApplication.provided(target.substring(0, target.lastIndexOf('.')));
        String methodName = target.substring(target.lastIndexOf('.') + 1);
        for (Method method : object.getClass().getMethods()) {
            if (!method.getName().equals(methodName) || method.getParameterCount() != 1) {
                continue;
            }
            Class<?> type = method.getParameterTypes()[0];
            Object argument = value;
            if (type == boolean.class) {
                argument = Boolean.parseBoolean(value);
            } else if (type == int.class || type == long.class) {
                argument = type == int.class ? (Object) Integer.parseInt(value) : (Object) Long.parseLong(value);
            } else if (value.contains("#")) {
                Class<? extends Enum> enumType = Class.forName(value.substring(0, value.indexOf('#'))).asSubclass(Enum.class);
                EnumSet set = EnumSet.noneOf(enumType);
                for (String constant : value.substring(value.indexOf('#') + 1).split("\\+")) {
                    set.add(Enum.valueOf(enumType, constant));
                }
                argument = type.isEnum() ? set.iterator().next() : set;
            }
            method.invoke(object, argument);
            return;
        }
        throw new IllegalArgumentException(setting);
    }

    /**
     * The view that matches, on the windows shown, topmost first: the top activity's and those over it (dialogs,
     * popups over other apps); a shown one before one that is not.
     */
    private static View find(Predicate<View> match) {
        return find(match, 1);
    }

    /** The n-th view that matches (1-based), in the order of find; a shown one before one that is not. */
    private static View find(Predicate<View> match, int n) {
        ShadowWindowManagerImpl manager = Shadow.extract(RuntimeEnvironment.getApplication().getSystemService(Context.WINDOW_SERVICE));
        List<View> windows = new ArrayList<>(manager.getViews());
        Collections.reverse(windows);
        for (ActivityController<? extends Activity> controller : activities) {
            if (controller != activities.peek()) {
                windows.remove(controller.get().getWindow().getDecorView());
            }
        }
        View hidden = null;
        for (Deque<View> views = new ArrayDeque<>(windows); !views.isEmpty(); ) {
            View view = views.removeFirst();
            if (match.test(view) && view.isShown() && --n == 0) {
                return view;
            }
            hidden = hidden == null && match.test(view) ? view : hidden;
            for (int i = view instanceof ViewGroup ? ((ViewGroup) view).getChildCount() - 1 : -1; i >= 0; i--) {
                views.addFirst(((ViewGroup) view).getChildAt(i));
            }
        }
        return hidden;
    }

    /** Whether a finger can act on the view (and the one that takes its click): found, shown and enabled; else says why. */
    private static boolean usable(String what, View view, View target) {
        String why = view == null ? "not found" : !view.isShown() ? "not shown" : !view.isEnabled() || !target.isEnabled() ? "not enabled" : null;
        if (why != null) {
            said.add(what + ": " + why);
        }
        return why == null;
    }

    private static String[] list(String property, String separator) {
        String value = System.getProperty(property, "");
        return value.isEmpty() ? new String[0] : value.split(separator);
    }

    private static int id(String name) {
        Context context = RuntimeEnvironment.getApplication();
        return context.getResources().getIdentifier(name, "id", context.getPackageName());
    }

    private static boolean classExists(String name) {
        try {
            Class.forName(name);
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    private static void dump(View view, String indent, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        out.append(indent).append(view.getClass().getSimpleName());
        if (view.getId() != View.NO_ID && view.getId() > 0) {
            try {
                out.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (RuntimeException ignored) {
                // an id without a resource name
            }
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(" \"").append(((TextView) view).getText()).append('"');
        }
        out.append('\n');
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                dump(group.getChildAt(i), indent + "  ", out);
            }
        }
    }

    private static void write(View root, File file) throws Exception {
        if (root.getWidth() <= 0 || root.getHeight() <= 0) {
            return;
        }
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (OutputStream os = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
    }
}
