package com.dorrarex.who_calls;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.app.job.JobParameters;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Looper;
import android.provider.CallLog;
import android.provider.CallLog.Calls;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.telecom.Call;
import android.telecom.TelecomManager;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorrarex.whocalls.core.di.SdkStartedApplication;
import com.dorrarex.whocalls.services.CallScreeningServiceImpl;
import com.dorrarex.whocalls.services.WhoCallsService;
import com.squareup.picasso.PicassoProvider;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.CallDetailsBuilder;
import org.robolectric.shadows.ShadowSubscriptionManager;
import org.robolectric.shadows.ShadowTelecomManager;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.lang.reflect.Constructor;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Test code for StartApp and the *OnSdkTest: the device's and the system's part. The system's call log, the EULA
 * acceptances the app's agreement store holds, a SIM in slot 0, the call states, a call handed to the call-screening
 * service, an incoming SMS, a job the system runs, starting the call service with the intents the app sends it while
 * running the main thread, and what shows on screen over other apps (the popups) and in the notifications; the phone
 * book, a push message as the system delivers it.
 */
public final class Device {
    private static ServiceController<WhoCallsService> service;
    private static int contacts;

    private Device() {
    }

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

    /**
     * The system call log's provider (authority call_log) on an in-memory table of the columns the app reads, taking
     * selection and sort order as the platform's does.
     */
    public static class CallLogProvider extends ContentProvider {
        private SQLiteDatabase db;

        @Override
        public boolean onCreate() {
            db = SQLiteDatabase.create(null);
            db.execSQL("CREATE TABLE calls (_id INTEGER PRIMARY KEY, number TEXT, date INTEGER, duration INTEGER,"
                    + " type INTEGER, subscription_id TEXT, countryiso TEXT)");
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            return db.query("calls", projection, selection, args, null, null, sortOrder);
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            long id = db.insert("calls", null, values);
            getContext().getContentResolver().notifyChange(Calls.CONTENT_URI, null);
            return Uri.withAppendedPath(Calls.CONTENT_URI, String.valueOf(id));
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return db.delete("calls", selection, args);
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return db.update("calls", values, selection, args);
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }
    }

    /**
     * The system's contacts provider (authority com.android.contacts) on an in-memory table of the data rows the app
     * reads (phones, e-mails, postal addresses, raw contacts' accounts, deleted contacts), taking selection and sort
     * order as the platform's does.
     */
    public static class ContactsProvider extends ContentProvider {
        private SQLiteDatabase db;

        @Override
        public boolean onCreate() {
            db = SQLiteDatabase.create(null);
            db.execSQL("CREATE TABLE data (_id INTEGER PRIMARY KEY, contact_id INTEGER, mimetype TEXT, data1 TEXT, data4 TEXT,"
                    + " data7 TEXT, data8 TEXT, data9 TEXT, data10 TEXT, display_name TEXT, photo_uri TEXT,"
                    + " contact_last_updated_timestamp INTEGER, account_type TEXT)");
            db.execSQL("CREATE VIEW phones AS SELECT * FROM data WHERE mimetype = '" + Phone.CONTENT_ITEM_TYPE + "'");
            db.execSQL("CREATE VIEW emails AS SELECT * FROM data WHERE mimetype = '" + ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE + "'");
            db.execSQL("CREATE VIEW postals AS SELECT * FROM data WHERE mimetype = '" + ContactsContract.CommonDataKinds.StructuredPostal.CONTENT_ITEM_TYPE + "'");
            db.execSQL("CREATE VIEW raw_contacts AS SELECT DISTINCT contact_id AS _id, contact_id, account_type FROM data");
            db.execSQL("CREATE TABLE deleted_contacts (contact_id INTEGER, contact_deleted_timestamp INTEGER)");
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            return db.query(uri.getPath().substring(1).replace("data/", ""), projection, selection, args, null, null, sortOrder);
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            long id = db.insert("data", null, values);
            getContext().getContentResolver().notifyChange(ContactsContract.Contacts.CONTENT_URI, null);
            return Uri.withAppendedPath(ContactsContract.Data.CONTENT_URI, String.valueOf(id));
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return db.delete("data", selection, args);
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            values.put(Phone.CONTACT_LAST_UPDATED_TIMESTAMP, System.currentTimeMillis());
            int rows = db.update("data", values, selection, args);
            getContext().getContentResolver().notifyChange(ContactsContract.Contacts.CONTENT_URI, null);
            return rows;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }
    }

    /** Installs the system's contacts provider, the phone book. */
    public static void installContacts() {
        Robolectric.setupContentProvider(ContactsProvider.class, ContactsContract.AUTHORITY);
    }

    /** The user adds a contact with one number to the phone book. */
    public static void addContact(String name, String number) {
        ContentValues phone = new ContentValues();
        phone.put(Phone.CONTACT_ID, ++contacts);
        phone.put(ContactsContract.Data.MIMETYPE, Phone.CONTENT_ITEM_TYPE);
        phone.put(Phone.NUMBER, number);
        phone.put(Phone.DISPLAY_NAME, name);
        phone.put(Phone.CONTACT_LAST_UPDATED_TIMESTAMP, System.currentTimeMillis());
        RuntimeEnvironment.getApplication().getContentResolver().insert(ContactsContract.Data.CONTENT_URI, phone);
    }

    /** Installs the system's call log; the app's content resolver then reads it. */
    public static void installCallLog() {
        Robolectric.setupContentProvider(CallLogProvider.class, CallLog.AUTHORITY);
    }

    /** The system writes a call to the call log: its number, type (Calls.INCOMING_TYPE...), start and duration (s). */
    public static void addCall(String number, int type, long date, long duration) {
        ContentValues call = new ContentValues();
        call.put(Calls.NUMBER, number);
        call.put(Calls.TYPE, type);
        call.put(Calls.DATE, date);
        call.put(Calls.DURATION, duration);
        call.put(Calls.COUNTRY_ISO, "US");
        RuntimeEnvironment.getApplication().getContentResolver().insert(Calls.CONTENT_URI, call);
    }

    /**
     * An agreement's acceptance (or refusal) at the given time, as the app's agreement store holds it before the SDK
     * starts: one record in <bases>/agreements.db, the table created as the store creates it, not sent yet.
     */
    public static void recordAcceptance(Context context, String agreement, String version, boolean accepted, long time) {
        SQLiteDatabase store = SQLiteDatabase.openOrCreateDatabase(new File(context.getDir("bases", 0), "agreements.db"), null);
        store.execSQL("CREATE TABLE IF NOT EXISTS AGRT (ID INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "AGRT TEXT, VRSN TEXT, ACPT INTEGER, FMT INTEGER, LST INTEGER, RC INTEGER)");
        store.setVersion(1);
        ContentValues record = new ContentValues();
        record.put("AGRT", agreement);
        record.put("VRSN", version);
        record.put("ACPT", accepted ? 1 : 0);
        record.put("FMT", time);
        record.put("LST", 0);
        record.put("RC", 0);
        store.insert("AGRT", null, record);
        store.close();
    }

    /** A SIM in slot 0. */
    public static void insertSim() {
        Application app = RuntimeEnvironment.getApplication();
        TelephonyManager telephony = app.getSystemService(TelephonyManager.class);
        ShadowSubscriptionManager subscriptions = Shadow.extract(app.getSystemService(SubscriptionManager.class));
        subscriptions.setActiveSubscriptionInfos(ShadowSubscriptionManager.SubscriptionInfoBuilder.newBuilder()
                .setId(1).setSimSlotIndex(0).buildSubscriptionInfo());
        shadowOf(telephony).setTelephonyManagerForSubscriptionId(1, telephony);
    }

    /** Installs the provider that Picasso's manifest adds to the app's on a device (the build merges no library manifest). */
    public static void installPicasso() {
        Robolectric.setupContentProvider(PicassoProvider.class, RuntimeEnvironment.getApplication().getPackageName() + ".com.squareup.picasso");
    }

    /** The app begun behind the check with its SDK started and its wizard done, on a phone with one SIM. */
    public static void begin() throws InterruptedException {
        installCallLog();
        SdkStartedApplication.awaitSdkStart();
        SdkStartedApplication.finishWizard();
        insertSim();
    }

    /** The call service the app started after the wizard, created as the system does; its phone listeners registered. */
    public static void startService() {
        runUntil(() -> service != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** The phone's call state changes (TelephonyManager.CALL_STATE_...), as the phone listeners hear it. */
    public static void callState(int state, String number) {
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(TelephonyManager.class)).setCallState(state, number);
    }

    /** The system hands an incoming call to the app's call-screening service; returns the service. */
    public static CallScreeningServiceImpl screenCall(String number) {
        CallScreeningServiceImpl screening = Robolectric.buildService(CallScreeningServiceImpl.class).create().get();
        screening.onScreenCall(CallDetailsBuilder.newBuilder().setHandle(Uri.parse("tel:" + Uri.encode(number)))
                .setCallDirection(Call.Details.DIRECTION_INCOMING).build());
        return screening;
    }

    /** An SMS arrives: the SMS_RECEIVED broadcast with its GSM SMS-DELIVER PDU (7-bit text, international sender). */
    public static void receiveSms(String number, String text) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        String digits = number.substring(1) + (number.length() % 2 == 0 ? "F" : "");
        out.write(0); out.write(4); out.write(number.length() - 1); out.write(0x91);
        for (int i = 0; i < digits.length(); i += 2) out.write(Character.digit(digits.charAt(i), 16) | Character.digit(digits.charAt(i + 1), 16) << 4);
        out.write(0); out.write(0); out.write(new byte[]{0x52, 0x10, 0x71, 0x21, 0x43, 0x65, 0x00}, 0, 7);
        out.write(text.length());
        int bits = 0, acc = 0;
        for (char c : text.toCharArray()) {
            acc |= c << bits;
            for (bits += 7; bits >= 8; bits -= 8, acc >>>= 8) out.write(acc & 0xff);
        }
        if (bits > 0) out.write(acc);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("android.provider.Telephony.SMS_RECEIVED")
                .putExtra("pdus", new Object[]{out.toByteArray()}));
    }

    /** The parameters the system gives a job: its id, nothing else. */
    public static JobParameters jobParameters(int jobId) {
        Constructor<?> widest = null;
        for (Constructor<?> c : JobParameters.class.getDeclaredConstructors()) {
            widest = widest == null || c.getParameterCount() > widest.getParameterCount() ? c : widest;
        }
        Class<?>[] types = widest.getParameterTypes();
        Object[] values = new Object[types.length];
        boolean idGiven = false;
        for (int i = 0; i < types.length; i++) {
            if (types[i] == int.class) {
                values[i] = idGiven ? 0 : jobId;
                idGiven = true;
            } else if (types[i] == boolean.class) {
                values[i] = false;
            }
        }
        try {
            widest.setAccessible(true);
            return (JobParameters) widest.newInstance(values);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Runs the app's side until the condition holds, at most 15 s, starting the call service when the app asks; the
     * main thread's clock goes on with the time.
     */
    public static void runUntil(BooleanSupplier condition) {
        Application app = RuntimeEnvironment.getApplication();
        try {
            for (long end = System.currentTimeMillis() + 15_000; !condition.getAsBoolean() && System.currentTimeMillis() < end; Thread.sleep(50)) {
                for (Intent started; (started = shadowOf(app).getNextStartedService()) != null; ) {
                    if ("com.firebase.jobdispatcher.ACTION_EXECUTE".equals(started.getAction())) {
                        // a job whose time has come, started by the job dispatcher
                        Robolectric.buildService(Class.forName(started.getComponent().getClassName()).asSubclass(Service.class), started).create().startCommand(0, 1);
                    }
                    if (started.getComponent() == null || !WhoCallsService.class.getName().equals(started.getComponent().getClassName())) {
                        continue;
                    }
                    if (service == null) {
                        service = Robolectric.buildService(WhoCallsService.class, started).create().startCommand(0, 1);
                    } else {
                        service.withIntent(started).startCommand(0, 1);
                    }
                }
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            }
        } catch (InterruptedException | ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The texts of the windows now on screen over other apps (the popups), "|"-separated. */
    public static String popupText() {
        ShadowWindowManagerImpl windows = Shadow.extract(RuntimeEnvironment.getApplication().getSystemService(Context.WINDOW_SERVICE));
        StringBuilder text = new StringBuilder();
        for (View view : windows.getViews()) {
            texts(view, text);
        }
        return text.toString();
    }

    /** The texts that a view shows, "|"-separated. */
    public static String texts(View view) {
        StringBuilder text = new StringBuilder();
        texts(view, text);
        return text.toString();
    }

    /** The posted notifications: title and text of each, one a line. */
    public static String notificationText() {
        NotificationManager manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        StringBuilder text = new StringBuilder();
        for (Notification n : shadowOf(manager).getAllNotifications()) {
            text.append(n.getChannelId()).append(": ").append(n.extras.getCharSequence(Notification.EXTRA_TITLE))
                    .append(" | ").append(n.extras.getCharSequence(Notification.EXTRA_TEXT)).append('\n');
        }
        return text.toString();
    }

    /**
     * A push message arrives as the system delivers it: the broadcast com.google.android.c2dm.intent.RECEIVE with the
     * message's data as extras, to the app's Firebase receiver, which binds the app's messaging service; the system
     * creates that service and hands over its binder.
     */
    public static void push(Intent message) throws ClassNotFoundException {
        Application app = RuntimeEnvironment.getApplication();
        Intent bind = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.getPackageName());
        ServiceInfo info = app.getPackageManager().resolveService(bind, 0).serviceInfo;
        Service messaging = Robolectric.buildService(Class.forName(info.name).asSubclass(Service.class), bind).create().get();
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind, new ComponentName(app, info.name), messaging.onBind(bind));
        app.sendBroadcast(message.setAction("com.google.android.c2dm.intent.RECEIVE").setPackage(app.getPackageName()));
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
