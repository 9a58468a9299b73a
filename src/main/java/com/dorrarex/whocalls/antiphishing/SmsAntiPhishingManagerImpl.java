package com.dorrarex.whocalls.antiphishing;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorrarex.components.utils.HashUtils;
import com.dorrarex.whocalls.impl.PreferenceCache;
import com.norsavia.shared.cellmon.SMSReceiver;

import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import unnamed.AudioControllerBase;
import unnamed.ApiKeyProvider;
import unnamed.DeviceInfo2;
import unnamed.SmsEvent;
import unnamed.SmsEventListener;

/**
 * Implementation of anti-phishing functionality
 */
public class SmsAntiPhishingManagerImpl implements SmsAntiPhishingManager {

    /**
     * Simple immutable class that implements PhishingInfo and holds the data about a phishing SMS message.
     * Provides equals and hashCode methods for use in Sets
     */
    private static class PhishingEntry implements PhishingInfo {

        private final String phoneNumber;
        private final String url;
        private final long timestamp;

        PhishingEntry(SmsEvent e) {
            phoneNumber = e.phoneNumber;
            url = e.url;
            timestamp = e.timestamp;
        }

        @Override
        public String getPhoneNumber() {
            return phoneNumber;
        }

        @Override
        public String getUrl() {
            return url;
        }

        public long getTimestamp() {
            return timestamp;
        }

        /**
         * Two entries are equal if they have equal phone numbers, urls and timestamps are less than 10 seconds apart
         * @param o Object to compare with
         * @return true if the Objects are equal
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;

            if (o == null || getClass() != o.getClass())
                return false;

            PhishingEntry other = (PhishingEntry) o;

            // Timestamps less than 10 000 ms apart count as the same message: 1 000 and 10 999 are
            // equal, but 1 000 and 11 000 are not. The check also requires the exact same class.
            long timeDiff = Math.abs(timestamp - other.getTimestamp());
            return timeDiff < 10 * 1000
                    && phoneNumber.equals(other.getPhoneNumber())
                    && url.equals(other.getUrl());
        }

        @Override
        public int hashCode() {
            // The timestamp is left out of the hash because equal entries may have timestamps up
            // to 9 999 ms apart. Hashing it would put such entries in different buckets.
            int result = 23;
            result = HashUtils.combineHash(result, phoneNumber.hashCode());
            result = HashUtils.combineHash(result, url.hashCode());
            return result;
        }
    }

    /**
     * Class implementing SmsEventListener interface that detects phishing SMS messages.
     * Phishing events are notified with registered AntiPhishingListener instances.
     * onEvent returns true for finished or cancelled events and false otherwise.
     * Only events newer than the stored timestamp are reported; the timestamp of the
     * last reported event is stored.
     * It also ignores duplicate SMS messages that were already reported as phishing.
     */
    private static class PhishingDetector implements SmsEventListener {
        /**
         * Static, so seen entries are shared by every detector and survive stop() and a later
         * start(). Entries are only added, never removed.
         */
        private static final Collection<PhishingInfo> seenEntries = new HashSet<>();
        /**
         * This is a set, so a listener added twice is still notified once per event.
         */
        private final Set<AntiPhishingListener> listeners = new HashSet<>(1);
        private final PreferenceCache storage;

        PhishingDetector(PreferenceCache storage) {
            this.storage = storage;
        }

        // Returns timestamp of the last reported event
        private long getStoredTimestamp() {
            return storage.getLastSmsCheckTime();
        }

        private void saveTimestamp(long value) {
            storage.setLastSmsCheckTime(value);
        }

        @Override
        public int getPriority() {
            return 0;
        }

        @Override
        public boolean onEvent(AudioControllerBase event) {
            // Finished or cancelled events are never reported, whatever their type or timestamp.
            if (event.isFinished() || event.isCancelled()) {
                return true;
            }
            if (event instanceof SmsEvent && !event.muted) {
                SmsEvent e = (SmsEvent) event;
                final int eventType = e.eventType;
                // Only event types 0 and 1 are considered. An event whose timestamp equals the
                // stored one is treated as already handled.
                if (e.timestamp > getStoredTimestamp()
                        && (eventType == 0 || eventType == 1)) {
                    // Report only new events
                    PhishingEntry info = new PhishingEntry(e);
                    if (!seenEntries.contains(info)) {
                        // Listeners run before the entry is recorded and the timestamp is saved.
                        // If a listener throws, neither happens, and the same event can be
                        // reported again.
                        for (AntiPhishingListener listener : listeners) {
                            listener.onPhishingDetected(info);
                        }
                        seenEntries.add(info);
                        // The stored timestamp only grows, since this event passed the timestamp
                        // check above.
                        saveTimestamp(e.timestamp);
                    }
                }
            }

            return false;
        }

        public void addListener(AntiPhishingListener listener) {
            listeners.add(listener);
        }
    }

    private final Context context;
    private final ApiKeyProvider smsBroker;
    private final PreferenceCache antiPhishingStorage;

    private PhishingDetector detector;

    /**
     * With a null listener the manager stays stopped until start() is called.
     */
    public SmsAntiPhishingManagerImpl(@NonNull Context context, @NonNull ApiKeyProvider smsBroker,
                                      @NonNull DeviceInfo2 client, @NonNull PreferenceCache antiPhishingStorage, @Nullable AntiPhishingListener listener) {
        this.context = context;
        this.smsBroker = smsBroker;
        this.antiPhishingStorage = antiPhishingStorage;
        if (listener != null) {
            start(listener);
        }
    }

    /**
     * DONT_KILL_APP keeps the app process running while the receiver's component state changes.
     */
    private void setReceiverEnabled(boolean isEnabled) {
        PackageManager pm = context.getPackageManager();
        pm.setComponentEnabledSetting(new ComponentName(context, SMSReceiver.class),
                (isEnabled ? PackageManager.COMPONENT_ENABLED_STATE_ENABLED : PackageManager.COMPONENT_ENABLED_STATE_DISABLED),
                PackageManager.DONT_KILL_APP);
    }

    @Override
    public void stop() {
        // The detector and its listeners are dropped. The next start() builds a new detector
        // holding only the listener passed then.
        smsBroker.unregisterDetector(detector);
        detector = null;
        setReceiverEnabled(false);
    }

    /**
     * Final, so the call from the constructor cannot reach a subclass override.
     */
    @Override
    public final void start(@NonNull AntiPhishingListener listener) {
        // This runs on every call, also when the detector already exists.
        smsBroker.attach(context, null); // attach to the instance of the broker

        // The receiver and the detector are set up once; later calls only add the listener.
        if (detector == null) {
            setReceiverEnabled(true);
            detector = new PhishingDetector(antiPhishingStorage);
            smsBroker.registerDetector(detector);
        }
        detector.addListener(listener);
        // Iterate through previous events
        final Iterator<SmsEvent> evidence = smsBroker.getEvents();
        while (evidence.hasNext()) {
            final SmsEvent event = evidence.next();
            detector.onEvent(event);
        }
    }
}
