/*
 * Process-wide settings store. init creates it with a storage backend, the constructor loads it
 * once through the inner serializer, and save writes it back only when a setter has changed
 * something. The serializer reads an optional header and then a fixed-order binary record. Fields
 * added in later formats are read only when the header version is at least the version that
 * introduced them. write always emits the newest full layout after the header. Setters compare
 * before assigning, so setting an unchanged value does not mark the store dirty. getInstance
 * throws until init has run.
 */
package unnamed;

import com.norsavia.shared.VersionInfo;
import com.dorrarex.components.utils.StringUtils;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;

public final class SettingsStore implements SessionWriter {
    private final SettingsStorage2 storage;
    /**
     * Set by any setter that actually changes a value and cleared by save. It is volatile so that
     * changes made on other threads are seen by save.
     */
    private volatile boolean dirty;
    private final SettingsHeader headerHandler;
    /**
     * Becomes true in read once the header has been handled, before any field is parsed. It
     * therefore stays true even if parsing later fails.
     */
    private boolean loaded;
    private volatile String region;
    private volatile String userId;
    private volatile long lastUpdateTime;
    private volatile boolean firstRun;
    private volatile short protocolVersion;
    private volatile byte[] licenseKey;
    private volatile long firstStartTime;
    private volatile String installId;
    private volatile long expiryTime;
    private volatile long trialEnd;
    private volatile boolean trialUsed;
    private volatile String deviceName;
    private volatile boolean autoRenew;
    private volatile long lastCheck;
    private volatile long nextCheck;
    private volatile long lastSync;
    /**
     * The non-default initial values (empty locale, lastSeen and lastReport -1, analytics and
     * protection on) stay in effect when stored data predates the field or when loading fails.
     */
    private volatile String locale = "";
    private volatile int retryCount;
    private volatile int retryDelay;
    private volatile long lastSeen = -1;
    private volatile long lastReport = -1;
    private volatile boolean analyticsEnabled = true;
    private volatile boolean notificationsEnabled;
    private volatile long quotaBytes;
    private volatile int sessionCount;
    private volatile long sizeLimit;
    private volatile int maxDevices;
    private volatile int maxAttempts;
    private volatile boolean offlineMode;
    private volatile long timeoutMs;
    private volatile int priority;
    private volatile byte[] tokenData;
    private volatile byte[] certificate;
    private volatile boolean debugMode;
    private volatile boolean fullScan;
    private volatile boolean silentMode;
    private volatile boolean scanOnWifi;
    private volatile byte[] signature;
    private volatile long snapshotTime;
    private volatile boolean protectionEnabled = true;
    private volatile long heartbeat;
    private volatile int counter;
    private volatile long usageCount;
    private volatile byte[] extraData;
    private volatile long updateInterval;
    private volatile long minInterval;
    private volatile long maxInterval;
    /**
     * Volatile so the double-checked creation in init publishes a fully built store.
     */
    private static volatile SettingsStore instance;
    private final SettingsSerializer serializer = new SettingsSerializer();

    private final class SettingsSerializer implements StreamSerializer {
        @Override
        public final void read(InputStream inputStream) throws IOException {
            BufferedInputStream bufferedInputStream = new BufferedInputStream(inputStream);
            // mark(200) lets reset return to the start, provided the header reader consumed no
            // more than 200 bytes before finding no header.
            bufferedInputStream.mark(200);
            SettingsStore.this.headerHandler.read(bufferedInputStream);
            // No header present: rewind and read the data from the start
            if (0 == SettingsStore.this.headerHandler.getHeaderSize()) {
                bufferedInputStream.reset();
            }

            loaded = true;
            DataInputStream dataInputStream = new DataInputStream(bufferedInputStream);

            // Field order and types must match write exactly, because a single mismatch shifts
            // every later field.
            firstRun = dataInputStream.readBoolean();
            lastUpdateTime = dataInputStream.readLong();
            firstStartTime = dataInputStream.readLong();
            lastSeen = dataInputStream.readLong();
            lastReport = dataInputStream.readLong();

            userId = dataInputStream.readUTF();
            installId = dataInputStream.readUTF();

            expiryTime = dataInputStream.readLong();
            // Fields below are present only from the given format version on
            VersionInfo version = SettingsStore.this.headerHandler.getVersion();
            if (version.isAtLeast(4, 4, 0, 0)) {
                trialEnd = dataInputStream.readLong();
                trialUsed = dataInputStream.readBoolean();
                licenseKey = readPayload(dataInputStream);
            }
            if (version.isAtLeast(4, 5, 0, 0)) {
                region = dataInputStream.readUTF();
                if (!StringChecks.isValid(region)) {
                    region = "";
                }
                deviceName = dataInputStream.readUTF();
                autoRenew = dataInputStream.readBoolean();
                lastCheck = dataInputStream.readLong();
                nextCheck = dataInputStream.readLong();
                lastSync = dataInputStream.readLong();
                locale = dataInputStream.readUTF();
            }

            if (version.isAtLeast(4, 6, 0, 0)) {
                retryCount = dataInputStream.readInt();
                retryDelay = dataInputStream.readInt();
                // Unused value, skipped
                dataInputStream.readLong();
            }

            if (version.isAtLeast(4, 7, 0, 0)) {
                analyticsEnabled = dataInputStream.readBoolean();
            }

            if (version.isAtLeast(4, 8, 0, 0)) {
                notificationsEnabled = dataInputStream.readBoolean();
                quotaBytes = dataInputStream.readLong();
                sessionCount = dataInputStream.readInt();
                sizeLimit = dataInputStream.readLong();
                maxDevices = dataInputStream.readInt();
            }

            if (version.isAtLeast(4, 9, 0, 0)) {
                // Unused value, skipped
                dataInputStream.readShort();
                maxAttempts = dataInputStream.readInt();
                offlineMode = dataInputStream.readBoolean();
            }

            if (version.isAtLeast(4, 10, 0, 0)) {
                timeoutMs = dataInputStream.readLong();
                priority = dataInputStream.readInt();
            }

            if (version.isAtLeast(4, 11, 0, 0)) {
                tokenData = readPayload(dataInputStream);
                certificate = readPayload(dataInputStream);
                debugMode = dataInputStream.readBoolean();
            }

            if (version.isAtLeast(4, 13, 1, 0)) {
                fullScan = dataInputStream.readBoolean();
                silentMode = dataInputStream.readBoolean();
                // Unused values, skipped
                dataInputStream.readLong();
                readPayload(dataInputStream);
                if (version.isAtLeast(4, 13, 1, 361)) {
                    scanOnWifi = dataInputStream.readBoolean();
                }
            }

            if (version.isAtLeast(4, 14, 0, 0)) {
                snapshotTime = dataInputStream.readLong();
                signature = readPayload(dataInputStream);
            }

            if (version.isAtLeast(4, 15, 0, 0)) {
                protectionEnabled = dataInputStream.readBoolean();
            }

            if (version.isAtLeast(5, 3, 0, 0)) {
                heartbeat = dataInputStream.readLong();
                counter = dataInputStream.readInt();
            }

            if (version.isAtLeast(5, 8, 0, 0)) {
                usageCount = dataInputStream.readLong();
            }

            if (version.isAtLeast(5, 9, 0, 1)) {
                updateInterval = dataInputStream.readLong();
                minInterval = dataInputStream.readLong();
                maxInterval = dataInputStream.readLong();
            }

            if (version.isAtLeast(5, 10, 0, 0)) {
                extraData = readPayload(dataInputStream);
            }
        }

        // Payload layout: marker '*', length, then (if non-empty) hash and bytes
        private void writePayload(DataOutputStream stream, byte[] payload) throws IOException {
            stream.writeByte('*');
            // Null and empty arrays are both written as length 0 with no hash, so both read back
            // as null.
            int length = payload == null ? 0 : payload.length;
            stream.writeInt(length);
            if (length > 0) {
                stream.writeInt(Arrays.hashCode(payload));
                stream.write(payload, 0, length);
            }
        }

        private byte[] readPayload(DataInputStream stream) throws IOException {
            // A wrong marker byte means the reader is out of step with the layout.
            if (stream.readByte() != '*') {
                throw new IOException("Data corrupted");
            }
            int length = stream.readInt();
            byte[] result = null;
            // A zero or negative length yields null without reading further bytes.
            if (length > 0) {
                int hash = stream.readInt();
                try {
                    // Allocation or read failures, such as a huge length or an early end of
                    // stream, are wrapped as "Bad format".
                    result = new byte[length];
                    stream.readFully(result, 0, length);
                } catch (Throwable e) {
                    throw new IOException("Bad format", e);
                }

                // The stored Arrays.hashCode must match the bytes actually read, or the data is
                // rejected.
                if (Arrays.hashCode(result) != hash) {
                    throw new IOException("Data corrupted");
                }
            }
            return result;
        }

        @Override
        public final void write(OutputStream outputStream) throws IOException {
            // The header goes first so that read can find the version. The body uses the newest
            // layout whatever version was loaded.
            SettingsStore.this.headerHandler.write(outputStream);
            DataOutputStream dataOutputStream = new DataOutputStream(outputStream);

            dataOutputStream.writeBoolean(firstRun);
            dataOutputStream.writeLong(lastUpdateTime);
            dataOutputStream.writeLong(firstStartTime);
            dataOutputStream.writeLong(lastSeen);
            dataOutputStream.writeLong(lastReport);
            dataOutputStream.writeUTF(userId == null ? "" : userId);
            dataOutputStream.writeUTF(installId == null ? "" : installId);
            dataOutputStream.writeLong(expiryTime);
            dataOutputStream.writeLong(trialEnd);
            dataOutputStream.writeBoolean(trialUsed);
            writePayload(dataOutputStream, licenseKey);
            dataOutputStream.writeUTF(region == null ? "" : region);
            dataOutputStream.writeUTF(deviceName == null ? "" : deviceName);
            dataOutputStream.writeBoolean(autoRenew);
            dataOutputStream.writeLong(lastCheck);
            dataOutputStream.writeLong(nextCheck);
            dataOutputStream.writeLong(lastSync);
            dataOutputStream.writeUTF(locale == null ? "" : locale);
            dataOutputStream.writeInt(retryCount);
            dataOutputStream.writeInt(retryDelay);
            // Zeros and empty payloads fill the slots that read skips, here and below, so that
            // later fields stay aligned.
            dataOutputStream.writeLong(0);
            dataOutputStream.writeBoolean(analyticsEnabled);
            dataOutputStream.writeBoolean(notificationsEnabled);
            dataOutputStream.writeLong(quotaBytes);
            dataOutputStream.writeInt(sessionCount);
            dataOutputStream.writeLong(sizeLimit);
            dataOutputStream.writeInt(maxDevices);
            dataOutputStream.writeShort(0);
            dataOutputStream.writeInt(maxAttempts);
            dataOutputStream.writeBoolean(offlineMode);
            dataOutputStream.writeLong(timeoutMs);
            dataOutputStream.writeInt(priority);
            writePayload(dataOutputStream, tokenData);
            writePayload(dataOutputStream, certificate);
            dataOutputStream.writeBoolean(debugMode);
            dataOutputStream.writeBoolean(fullScan);
            dataOutputStream.writeBoolean(silentMode);
            dataOutputStream.writeLong(0);
            writePayload(dataOutputStream, null);
            dataOutputStream.writeBoolean(scanOnWifi);
            dataOutputStream.writeLong(snapshotTime);
            writePayload(dataOutputStream, signature);
            dataOutputStream.writeBoolean(protectionEnabled);
            dataOutputStream.writeLong(heartbeat);
            dataOutputStream.writeInt(counter);
            dataOutputStream.writeLong(usageCount);
            dataOutputStream.writeLong(updateInterval);
            dataOutputStream.writeLong(minInterval);
            dataOutputStream.writeLong(maxInterval);
            writePayload(dataOutputStream, extraData);
        }
    }

    /**
     * Fails until init has created the instance.
     */
    public static SettingsStore getInstance() {
        if (instance == null) {
            throw new IllegalStateException("init should be called before getSettings()");
        } else {
            return instance;
        }
    }

    /**
     * An IOException during load is swallowed. The store then keeps its defaults plus any fields
     * that were assigned before the failure.
     */
    private SettingsStore(SettingsStorage2 storage) {
        this.storage = storage;
        headerHandler = new SettingsHeader();
        loaded = false;
        try {
            this.storage.load(serializer);
        } catch (IOException e) {
        }
    }

    @Override
    public synchronized void save() {
        // dirty is cleared before the write and set again if it fails, so a failed save is tried
        // again on the next call.
        if (dirty) {
            dirty = false;
            try {
                storage.save(serializer);
            } catch (IOException e) {
                dirty = true;
            }
        }
    }

    /**
     * Double-checked creation: the lock is taken only while instance is null. Later calls, even
     * with a different storage, leave the first store in place.
     */
    public static void init(SettingsStorage2 storage) {
        if (instance == null) {
            synchronized (SettingsStore.class) {
                if (instance == null) {
                    instance = new SettingsStore(storage);
                }
            }
        }
    }


    public String getRegion() {
        return region;
    }

    public short getProtocolVersion() {
        return protocolVersion;
    }

    public boolean isAnalyticsEnabled() {
        return analyticsEnabled;
    }

    @Override
    public boolean isProtectionEnabled() {
        return protectionEnabled;
    }

    @Override
    public byte[] getCertificate() {
        return certificate;
    }

    @Override
    public long getUpdateInterval() {
        return updateInterval;
    }

    @Override
    public void setCertificate(byte[] certificate) {
        // Arrays are compared by content, so an equal array does not mark the store dirty. The
        // caller's array is stored as given.
        if (!Arrays.equals(this.certificate, certificate)) {
            this.certificate = certificate;
            dirty = true;
        }
    }

    @Override
    public void setProtectionEnabled(boolean enabled) {
        if (protectionEnabled != enabled) {
            protectionEnabled = enabled;
            dirty = true;
        }
    }

    @Override
    public void setRegion(String region) {
        // A change is only held in memory until save runs.
        if (!StringUtils.areEqual(this.region, region)) {
            this.region = region;
            dirty = true;
        }
    }

    @Override
    public byte[] readData() {
        // Returns the array from the last load or writeData call, or null if neither set it.
        return extraData;
    }

    @Override
    public void writeData(byte[] data) {
        if (!Arrays.equals(extraData, data)) {
            extraData = data;
            dirty = true;
        }
    }

    @Override
    public void setUpdateInterval(long interval) {
        if (updateInterval != interval) {
            updateInterval = interval;
            dirty = true;
        }
    }
}
