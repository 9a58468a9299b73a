package com.dorrarex.components.statistics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import unnamed.NetworkMonitor;

/**
 * Agreement acceptance statistics: the scheduler sends the stored acceptance records through the
 * native sender and keeps them in the SQLite store for the configured number of sends.
 */
@RunWith(RobolectricTestRunner.class)
public class AgreementSchedulerTest {

    private static final long FIRST_RETRY = 60_000L;

    private File dbFile;
    private final List<String> facts = new ArrayList<>();
    private final List<Long> scheduled = new ArrayList<>();
    private boolean sendResult = true;
    private NetworkMonitor.NetworkState networkState = NetworkMonitor.NetworkState.ConnectedWIFI;
    private NetworkMonitor.StateListener networkListener;
    private CountDownLatch cycle = new CountDownLatch(1);
    private final List<String> events = new ArrayList<>();

    private final AgreementNative nativeManager = new AgreementNative() {
        @Override public void setEnabled(boolean enabled) { }
        @Override public void registerAcceptanceFact(String id, String version, boolean accepted, long timestamp) {
            facts.add(id + ":" + version + ":" + accepted);
        }
        @Override public void prepareStatistics() { facts.clear(); }
        @Override public boolean sendStatistics() { return sendResult; }
        @Override public boolean isEnabled() { return true; }
    };

    private final NetworkMonitor monitor = new NetworkMonitor() {
        @Override public void addStateListener(StateListener listener) { networkListener = listener; }
        @Override public NetworkState getState() { return networkState; }
        @Override public void removeStateListener(StateListener listener) { networkListener = null; }
    };

    private final AgreementContext context = new AgreementContext() {
        @Override public long getNativeHandle() { return 1; }
        @Override public File getStorageDir() { return dbFile; }
        @Override public void scheduleTrigger(long timeToFire, Trigger trigger) { scheduled.add(timeToFire); }
        @Override public NetworkMonitor getConnection() { return monitor; }
    };

    private final AgreementManager.Listener listener = new AgreementManager.Listener() {
        @Override public void onAcceptanceSent(String id, String v, boolean a, long t) { events.add("sent " + id); }
        @Override public void onAcceptanceRetried(String id, String v, boolean a, long t) { events.add("retried " + id); }
        @Override public void onBatchSent() { events.add("batch"); }
        @Override public void onSendError(Exception e) { events.add("error"); cycle.countDown(); }
        @Override public void onStorageError(Exception e) { events.add("storage " + e); cycle.countDown(); }
        @Override public void onCycleComplete() { cycle.countDown(); }
        @Override public void onTaskError(Exception e) { events.add("task " + e); cycle.countDown(); }
    };

    @Before
    public void setUp() {
        dbFile = new File(RuntimeEnvironment.getApplication().getFilesDir(), "agreements.db");
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(dbFile, null);
        db.execSQL("CREATE TABLE AGRT (ID INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "AGRT TEXT, VRSN TEXT, ACPT INTEGER, FMT INTEGER, LST INTEGER, RC INTEGER)");
        insert(db, "eula", "1.0", 0, 0);
        // Sent once a moment ago: due only after the first retry delay.
        insert(db, "ksn", "2.0", System.currentTimeMillis(), 1);
        db.close();
    }

    private static void insert(SQLiteDatabase db, String id, String version, long lastAttempt, int retries) {
        ContentValues values = new ContentValues();
        values.put("AGRT", id);
        values.put("VRSN", version);
        values.put("ACPT", 1);
        values.put("FMT", 1000L);
        values.put("LST", lastAttempt);
        values.put("RC", retries);
        db.insert("AGRT", null, values);
    }

    private AgreementScheduler start(int maxRetries) throws InterruptedException {
        AgreementScheduler scheduler = new AgreementScheduler(new AgreementConfig(FIRST_RETRY, 120_000L, maxRetries),
                new SqliteAgreementStore(dbFile, new AgreementConfig(FIRST_RETRY, 120_000L, maxRetries)),
                nativeManager, context, listener);
        scheduler.start();
        return scheduler;
    }

    private void awaitCycle() throws InterruptedException {
        assertTrue("cycle finished", cycle.await(10, TimeUnit.SECONDS));
    }

    private int retryCount(String agreementId) {
        SQLiteDatabase db = SQLiteDatabase.openDatabase(dbFile.getPath(), null, SQLiteDatabase.OPEN_READONLY);
        try (Cursor c = db.rawQuery("SELECT RC FROM AGRT WHERE AGRT=?", new String[]{agreementId})) {
            return c.moveToFirst() ? c.getInt(0) : -1;
        } finally {
            db.close();
        }
    }

    @Test
    public void dueRecordIsSentAndKeptForItsNextSend() throws Exception {
        start(3);
        awaitCycle();

        assertEquals(1, facts.size());
        assertEquals("eula:1.0:true", facts.get(0));
        assertEquals("[batch, retried eula]", events.toString());
        assertEquals(1, retryCount("eula"));
        // Both records are now waiting for their first retry.
        assertEquals(1, scheduled.size());
        assertTrue(scheduled.get(0) >= System.currentTimeMillis() + FIRST_RETRY - 5_000);
    }

    @Test
    public void recordIsDeletedAfterItsLastSend() throws Exception {
        start(1);
        awaitCycle();

        assertEquals("[batch, sent eula]", events.toString());
        assertEquals(-1, retryCount("eula"));
        assertEquals(1, retryCount("ksn"));
    }

    @Test
    public void failedSendKeepsRecordsAndSchedulesNothing() throws Exception {
        sendResult = false;
        start(3);
        awaitCycle();

        assertEquals("[error]", events.toString());
        assertEquals(0, retryCount("eula"));
        assertTrue(scheduled.isEmpty());
    }

    @Test
    public void offlineCycleWaitsForTheNetwork() throws Exception {
        networkState = NetworkMonitor.NetworkState.Disconnected;
        start(3);
        long deadline = System.currentTimeMillis() + 10_000;
        while (networkListener == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(10);
        }
        assertTrue(facts.isEmpty());
        assertFalse(networkListener == null);

        networkState = NetworkMonitor.NetworkState.ConnectedMobile;
        networkListener.onStateChanged(NetworkMonitor.NetworkState.ConnectedMobile);
        awaitCycle();
        assertEquals("[eula:1.0:true]", facts.toString());
    }
}
