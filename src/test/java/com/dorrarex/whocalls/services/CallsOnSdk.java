package com.dorrarex.whocalls.services;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.CallLog;
import android.provider.CallLog.Calls;
import android.telecom.TelecomManager;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorrarex.whocalls.core.di.SdkStartedApplication;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowSubscriptionManager;
import org.robolectric.shadows.ShadowTelecomManager;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Test code for the *OnSdkTest of the calls: the app begun behind the bases' signature check with the wizard done, a
 * SIM in slot 0 and popups allowed over other apps; the system's part in between (starting WhoCallsService with the
 * intents the app sends it, running the main thread, writing the call log); and what the caller-ID popup windows show.
 */
public final class CallsOnSdk {
    public static final String SPAM = "+15550100666";

    private static ServiceController<WhoCallsService> service;

    /** TelecomManager that counts the calls it was asked to end (the stock shadow ends none). */
    @Implements(TelecomManager.class)
    public static class ShadowEndingTelecomManager extends ShadowTelecomManager {
        public static int ended;

        @Override
        @Implementation
        public boolean endCall() {
            ended++;
            return true;
        }
    }

    /** The system's call log: the calls written to it, every one answering each query. */
    public static class CallLogProvider extends ContentProvider {
        static final List<ContentValues> rows = new ArrayList<>();

        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            rows.add(values);
            getContext().getContentResolver().notifyChange(uri, null);
            return uri;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(projection);
            for (ContentValues row : rows) {
                Object[] values = new Object[projection.length];
                for (int i = 0; i < projection.length; i++) {
                    values[i] = row.get(projection[i]);
                }
                cursor.addRow(values);
            }
            return cursor;
        }
    }

    /** The app begun behind the check, its SDK started and its wizard done, on a phone with one SIM. */
    public static void begin() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.setupContentProvider(CallLogProvider.class, CallLog.AUTHORITY);
        SdkStartedApplication.awaitSdkStart();
        SdkStartedApplication.finishWizard();
        ShadowSettings.setCanDrawOverlays(true);
        TelephonyManager telephony = app.getSystemService(TelephonyManager.class);
        ShadowSubscriptionManager subscriptions = Shadow.extract(app.getSystemService(SubscriptionManager.class));
        subscriptions.setActiveSubscriptionInfos(ShadowSubscriptionManager.SubscriptionInfoBuilder.newBuilder()
                .setId(1).setSimSlotIndex(0).buildSubscriptionInfo());
        shadowOf(telephony).setTelephonyManagerForSubscriptionId(1, telephony);
    }

    /** The service the app started after the wizard, created as the system does; its phone listeners registered. */
    public static void startService() {
        runUntil(() -> service != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Runs the app's side until the condition holds, at most 15 s. */
    public static void runUntil(BooleanSupplier condition) {
        Application app = RuntimeEnvironment.getApplication();
        try {
            for (long end = System.currentTimeMillis() + 15_000; !condition.getAsBoolean() && System.currentTimeMillis() < end; Thread.sleep(50)) {
                for (Intent started; (started = shadowOf(app).getNextStartedService()) != null; ) {
                    if (!WhoCallsService.class.getName().equals(started.getComponent().getClassName())) {
                        continue;
                    }
                    if (service == null) {
                        service = Robolectric.buildService(WhoCallsService.class, started).create().startCommand(0, 1);
                    } else {
                        service.withIntent(started).startCommand(0, 1);
                    }
                }
                shadowOf(Looper.getMainLooper()).idle();
            }
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The system writes a call that began at the given time to the call log, as once it has ended. */
    public static void writeCallLog(String number, int type, long date) {
        ContentValues call = new ContentValues();
        call.put(Calls.NUMBER, number);
        call.put(Calls.DATE, date);
        call.put(Calls.DURATION, 0L);
        call.put(Calls.TYPE, type);
        call.put(Calls.COUNTRY_ISO, "US");
        RuntimeEnvironment.getApplication().getContentResolver().insert(Calls.CONTENT_URI, call);
    }

    /** The texts of the popup windows now on screen, "|"-separated. */
    public static String popupText() {
        ShadowWindowManagerImpl windows = Shadow.extract(RuntimeEnvironment.getApplication().getSystemService(Context.WINDOW_SERVICE));
        StringBuilder text = new StringBuilder();
        for (View view : windows.getViews()) {
            texts(view, text);
        }
        return text.toString();
    }

    private static void texts(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('|');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
