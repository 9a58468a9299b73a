/*
 * Holds one process-wide set of persisted settings values in memory. It loads them once from a
 * ServiceStateStorage when the singleton is created, and writes them back on save() only after
 * some setter has really changed a value. init must run before getSettings. Every setter compares
 * the new value with the current one and raises a shared dirty flag only on a difference. The
 * inner LicenseSettingsServiceState owns the binary layout. It always writes the newest full
 * layout after a backward-compatibility header, while it reads only as many nested groups of
 * fields as the stored SDK version says exist.
 */
package com.norsavia.settings;

import com.dorrarex.components.utils.StringUtils;
import com.norsavia.shared.SdkVersion;
import com.norsavia.shared.iface.ServiceState;
import com.norsavia.shared.iface.ServiceStateStorage;
import com.norsavia.utils.HashValidator;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;

/**
 * Every value field is volatile, so getters and setters work from any thread without locking. Only
 * save() is synchronized, which serializes writes to storage but not changes to the fields
 * themselves.
 */
public final class SettingsStorage implements Settings {
    /**
     * Read limit passed to mark() before the compatibility header is parsed. reset() is only
     * guaranteed while no more than this many bytes have been consumed since the mark, so a header
     * reader that consumed more would make the rewind in load fail with an IOException.
     */
    private static final int MARK_READLIMIT = 200;

    /**
     * Volatile so that the double-checked locking in init publishes a fully constructed instance
     * to threads that see it non-null without entering the lock.
     */
    private static volatile SettingsStorage sInstance = null;
    private final ServiceStateStorage mServiceStateStorage;
    /**
     * The adapter passed to the storage for reading and writing. As an inner class it assigns and
     * reads this object's fields directly, so loading fills in the singleton itself.
     */
    private final LicenseSettingsServiceState mServiceState = new LicenseSettingsServiceState();

    /**
     * Reads and writes the header that comes before the field data, and reports the stored SDK
     * version that load uses to decide which groups of fields are present.
     */
    private final SettingsBackwardCompatibility mBackComp;
    /**
     * Becomes true only once load has parsed the header, so it stays false when the storage never
     * calls load or fails before that point.
     */
    private boolean mBackCompReaded;

    //available from version 4
    private volatile int mAndroidSdk;
    private volatile boolean mClientUserIdSent;
    private volatile boolean mMonitorAutostart;
    private volatile byte[] mAddedPackagesInfo;
    private volatile long mCreateDate;
    private volatile long mCurrentTimeMillis;
    private volatile long mElapsedRealtime;

    private volatile long mEmulatorBasesDate;
    private volatile int mEmulatorVersion;
    private volatile String mHashOfClientUserId;
    private volatile String mHashOfHardwareId;
    private volatile int mLastActivationAttempt;
    private volatile long mLastP2pSendAllDate;
    private volatile long mLastUdsCleanupDate;
    private volatile long mLatestSyncDate;
    private volatile long mLastUpdateDate;
    private volatile int mRootDetectorVersion;
    private volatile long mSdkFirstStartTime;
    private volatile String mUnpackedCustomizationConfigVersion;
    private volatile boolean mUpdateInProgress;
    private volatile boolean mSdkAutoRestartEnabled;
    private volatile short mUpdaterSessionId;
    private volatile int mAvBasesCrashCount;
    private volatile boolean mKfpStatAllAppsSent;
    private volatile int mWlipsStatisticVersion;
    private volatile long mWlipsStatisticLastSendingTime;
    private volatile long mFirmwareStatisticLastSendingTime;
    /**
     * Dirty flag shared by all setters. Any real value change sets it, save() clears it before
     * writing, and a failed write sets it again so the next save() retries.
     */
    private volatile boolean mChanged;
    private volatile byte[] mWifiStatData;
    private volatile byte[] mAvBasesCrashData;
    private volatile String mActivationCode;
    private volatile String mLastSuccessfulUrl;
    private volatile long mRefreshDate;
    private volatile boolean mRefreshEnabled;
    // available from version 4.11
    private volatile boolean mFincatDbInitalVersionCorrupted;
    // available from version 4.13.1
    private volatile boolean mQuarantineIndexDbUpdated;
    private volatile boolean mQuarantineIndexDbUpdatedSuccess;
    // available from  version 4.13
    private volatile boolean mAvBasesInitialVersionCorrupted;

    // available 4.14
    private volatile long mFingerprintChangedLastSendingTime;
    private volatile byte[] mFingerprintChangedData;

    // available from version 4.15
    private volatile boolean mNeedForceUpdate;

    // available 5.3
    private volatile long mLastKsnQualityStatisticsTimestamp;
    private volatile int mAvBasesCacheMode;

    /**
     * Defaults are assigned before the read, so they survive when nothing is stored or when an
     * older layout lacks those fields. Both dates start at -1, the config version at "", and
     * auto-restart and force-update at true. Because mChanged stays false after loading, nothing
     * is written back until a setter actually changes a value.
     */
    private SettingsStorage(ServiceStateStorage storage) {
        mServiceStateStorage = storage;
        mBackComp = new SettingsBackwardCompatibility();
        mBackCompReaded = false;

        mLastUpdateDate = -1;
        mLatestSyncDate = -1;
        mUnpackedCustomizationConfigVersion = "";
        mSdkAutoRestartEnabled = true;

        mNeedForceUpdate = true;

        // An IOException is swallowed, so construction always succeeds. Load assigns fields one at
        // a time, so any fields read before a failure keep the stored values and the rest keep
        // their defaults.
        try {
            mServiceStateStorage.read(mServiceState);
        }
        catch (IOException e) {
            // Nothing to do
            if (mBackCompReaded) {
            }
        }
    }

    /**
     * Never creates the instance itself, because it has no storage to pass in. Calling it before
     * init throws IllegalStateException instead of returning null.
     */
    public static SettingsStorage getSettings() {
        if (sInstance == null) {
            throw new IllegalStateException("init should be called before getSettings()");
        }
        return sInstance;
    }

    /**
     * Double-checked locking: the unsynchronized check skips the lock once the instance exists,
     * and the second check inside the lock stops two racing callers from both constructing. Only
     * the storage from the first successful call is used, and later calls are ignored even with a
     * different storage.
     */
    public static void init(final ServiceStateStorage storage) {
        if (sInstance == null) {
            synchronized (SettingsStorage.class) {
                if (sInstance == null) {
                    sInstance = new SettingsStorage(storage);
                }
            }
        }
    }

    /**
     * Lets callers test for initialization without catching the exception getSettings throws.
     */
    public static boolean isInited() {
        return sInstance != null;
    }

    @Override
    public int getAndroidSdk() {
        return mAndroidSdk;
    }

    @Override
    public int getAvBasesCacheMode() {
        return mAvBasesCacheMode;
    }

    @Override
    public int getAvBasesCrashCount() {
        return mAvBasesCrashCount;
    }

    @Override
    public byte[] getAvBasesCrashData() {
        // Returns the held array itself rather than a copy, so changing it in place alters the
        // stored value without raising the dirty flag. The same holds for the other byte-array
        // getters.
        return mAvBasesCrashData;
    }

    @Override
    public long getCreateDate() {
        return mCreateDate;
    }

    @Override
    public long getCurrentTimeMillis() {
        return mCurrentTimeMillis;
    }

    @Override
    public long getElapsedRealtime() {
        return mElapsedRealtime;
    }

    @Override
    public byte[] getFingerprintChangedData() {
        return mFingerprintChangedData;
    }

    @Override
    public long getFingerprintChangedLastSendingTime() {
        return mFingerprintChangedLastSendingTime;
    }

    @Override
    public long getFirmwareStatisticLastSendingTime() {
        return mFirmwareStatisticLastSendingTime;
    }

    @Override
    public String getHashOfClientUserId() {
        return mHashOfClientUserId;
    }

    @Override
    public String getHashOfHardwareId() {
        return mHashOfHardwareId;
    }

    @Override
    public int getLastActivationAttempt() {
        return mLastActivationAttempt;
    }

    @Override
    public long getLastKsnQualityStatisticsTimestamp() {
        return mLastKsnQualityStatisticsTimestamp;
    }

    @Override
    public long getLastP2PSendAllDate() {
        return mLastP2pSendAllDate;
    }

    @Override
    public String getLastSuccessfulUrl() {
        return mLastSuccessfulUrl;
    }

    @Override
    public long getLastUdsCleanupDate() {
        return mLastUdsCleanupDate;
    }

    @Override
    public String getLastUsedActivationCode() {
        return mActivationCode;
    }

    @Override
    public long getLatestSyncDate() {
        // Stays -1 until a value is loaded or set, because the constructor starts it there.
        return mLatestSyncDate;
    }

    @Override
    public long getLatestUpdateDate() {
        // Stays -1 until a value is loaded or set, as with the sync date.
        return mLastUpdateDate;
    }

    @Override
    public boolean getMonitorAutostart() {
        return mMonitorAutostart;
    }

    @Override
    public long getRefreshDate() {
        return mRefreshDate;
    }

    @Override
    public int getRootDetectorVersion() {
        return mRootDetectorVersion;
    }

    @Override
    public long getSdkFirstStartTime() {
        return mSdkFirstStartTime;
    }

    @Override
    public String getUnpackedCustomizationConfigVersion() {
        return mUnpackedCustomizationConfigVersion;
    }

    @Override
    public short getUpdaterSessionId() {
        return mUpdaterSessionId;
    }

    @Override
    public byte[] getWifiStatData() {
        return mWifiStatData;
    }

    @Override
    public byte[] getWlipsSavedPackagesData() {
        return mAddedPackagesInfo;
    }

    @Override
    public long getWlipsStatisticLastSendingTime() {
        return mWlipsStatisticLastSendingTime;
    }

    @Override
    public int getWlipsStatisticVersion() {
        return mWlipsStatisticVersion;
    }

    @Override
    public boolean isAvBasesInitialVersionCorrupted() {
        return mAvBasesInitialVersionCorrupted;
    }

    @Override
    public boolean isClientUserIdSent() {
        return mClientUserIdSent;
    }

    @Override
    public boolean isFincatDbInitalVersionCorrupted() {
        return mFincatDbInitalVersionCorrupted;
    }

    @Override
    public boolean isKfpStatAllAppsSent() {
        return mKfpStatAllAppsSent;
    }

    @Override
    public boolean isQuarantineIndexDBUpdated() {
        return mQuarantineIndexDbUpdated;
    }

    @Override
    public boolean isQuarantineIndexDBUpdatedSuccess() {
        return mQuarantineIndexDbUpdatedSuccess;
    }

    @Override
    public boolean isRefreshEnabled() {
        return mRefreshEnabled;
    }

    @Override
    public boolean isSdkAutoRestartEnabled() {
        return mSdkAutoRestartEnabled;
    }

    @Override
    public boolean isUpdateInProgress() {
        return mUpdateInProgress;
    }

    @Override
    public boolean needForceUpdate() {
        return mNeedForceUpdate;
    }

    @Override
    public synchronized void save() {
        // Does nothing while no setter has changed a value since the last successful write, which
        // avoids needless storage writes.
        if (mChanged) {
            try {
                // The flag is cleared before the write, so a change made during the write marks
                // the state dirty again.
                mChanged = false;
                mServiceStateStorage.write(mServiceState);
            }
            catch (IOException e) {
                // Restores the flag so a later save() tries the write again. Changes made in the
                // meantime are kept, because the whole current state is written on every attempt.
                mChanged = true;
            }
        }
    }

    /**
     * Every setter follows this pattern: compare with the current value and raise mChanged only on
     * a difference. Setting a value it already holds therefore never causes a write.
     */
    @Override
    public void setAndroidSdk(int androidSdk) {
        if (mAndroidSdk != androidSdk)
        {
            mAndroidSdk = androidSdk;
            mChanged = true;
        }
    }

    @Override
    public void setAvBasesCacheMode(int mode) {
        if (mAvBasesCacheMode != mode)
        {
            mAvBasesCacheMode = mode;
            mChanged = true;
        }
    }

    @Override
    public void setAvBasesCrashCount(int count) {
        if (mAvBasesCrashCount != count)
        {
            mAvBasesCrashCount = count;
            mChanged = true;
        }
    }

    @Override
    public void setAvBasesCrashData(byte[] data) {
        // Arrays.equals compares contents and treats two nulls as equal, so passing a new array
        // with the same bytes does not mark a change. When the contents differ, the caller's array
        // is stored as is, not copied.
        if (!Arrays.equals(mAvBasesCrashData, data))
        {
            mAvBasesCrashData = data;
            mChanged = true;
        }
    }

    @Override
    public void setAvBasesInitialVersionCorrupted(boolean state) {
        if ( mAvBasesInitialVersionCorrupted != state )
        {
            mAvBasesInitialVersionCorrupted = state;
            mChanged = true;
        }
    }

    @Override
    public void setClientUserIdSent(boolean value)
    {
        if (mClientUserIdSent != value)
        {
            mClientUserIdSent = value;
            mChanged = true;
        }
    }

    @Override
    public void setCreateDate(long createDate) {
        if (mCreateDate != createDate)
        {
            mCreateDate = createDate;
            mChanged = true;
        }
    }

    @Override
    public void setCurrentTimeMillis(long currentTimeMillis) {
        if (mCurrentTimeMillis != currentTimeMillis)
        {
            mCurrentTimeMillis = currentTimeMillis;
            mChanged = true;
        }
    }

    @Override
    public void setElapsedRealtime(long elapsedRealtime) {
        if (mElapsedRealtime != elapsedRealtime)
        {
            mElapsedRealtime = elapsedRealtime;
            mChanged = true;
        }
    }

    @Override
    public void setFincatDbInitialVersionCorrupted(boolean value) {
        if (mFincatDbInitalVersionCorrupted != value)
        {
            mFincatDbInitalVersionCorrupted = value;
            mChanged = true;
        }
    }

    @Override
    public void setFingerprintChangedData(byte[] data) {
        if (!Arrays.equals(mFingerprintChangedData, data))
        {
            mFingerprintChangedData = data;
            mChanged = true;
        }
    }

    @Override
    public void setFingerprintChangedLastSendingTime(long in) {
        if (mFingerprintChangedLastSendingTime != in)
        {
            mFingerprintChangedLastSendingTime = in;
            mChanged = true;
        }
    }

    @Override
    public void setFirmwareStatisticLastSendingTime(long in) {
        if (mFirmwareStatisticLastSendingTime != in)
        {
            mFirmwareStatisticLastSendingTime = in;
            mChanged = true;
        }
    }

    @Override
    public void setHashOfClientUserId(String hash) {
        if (!StringUtils.isEquals(mHashOfClientUserId, hash))
        {
            mHashOfClientUserId = hash;
            mChanged = true;
        }
    }

    @Override
    public void setHashOfHardwareId(String hash) {
        if (!StringUtils.isEquals(mHashOfHardwareId, hash))
        {
            mHashOfHardwareId = hash;
            mChanged = true;
        }
    }

    @Override
    public void setKfpStatAllAppsSent(boolean value) {
        if (mKfpStatAllAppsSent != value)
        {
            mKfpStatAllAppsSent = value;
            mChanged = true;
        }
    }

    @Override
    public void setLastActivationAttempt(int timestamp) {
        if (mLastActivationAttempt != timestamp)
        {
            mLastActivationAttempt = timestamp;
            mChanged = true;
        }
    }

    @Override
    public void setLastKsnQualityStatisticsTimestamp(long ts) {
        if (mLastKsnQualityStatisticsTimestamp != ts)
        {
            mLastKsnQualityStatisticsTimestamp = ts;
            mChanged = true;
        }
    }

    @Override
    public void setLastP2PSendAllDate(long date) {
        if (mLastP2pSendAllDate != date)
        {
            mLastP2pSendAllDate = date;
            mChanged = true;
        }
    }

    @Override
    public void setLastSuccessfulUrl(String url) {
        if (!StringUtils.isEquals(mLastSuccessfulUrl, url))
        {
            mLastSuccessfulUrl = url;
            mChanged = true;
        }
    }

    @Override
    public void setLastUdsCleanupDate(long timestamp) {
        if (mLastUdsCleanupDate != timestamp)
        {
            mLastUdsCleanupDate = timestamp;
            mChanged = true;
        }
    }

    @Override
    public void setLastUsedActivationCode(String activationCode) {
        if (!StringUtils.isEquals(mActivationCode, activationCode))
        {
            mActivationCode = activationCode;
            mChanged = true;
        }
    }

    @Override
    public void setLatestSyncDate(long lastDate) {
        if (mLatestSyncDate != lastDate)
        {
            mLatestSyncDate = lastDate;
            mChanged = true;
        }
    }

    @Override
    public void setLatestUpdateDate(long lastDate) {
        if (mLastUpdateDate != lastDate)
        {
            mLastUpdateDate = lastDate;
            mChanged = true;
        }
    }

    @Override
    public void setMonitorAutostart(boolean value) {
        if (mMonitorAutostart != value) {
            mMonitorAutostart = value;
            mChanged = true;
        }
    }

    @Override
    public void setNeedForceUpdate(boolean value)
    {
        if (mNeedForceUpdate != value)
        {
            mNeedForceUpdate = value;
            mChanged = true;
        }
    }

    @Override
    public void setQuarantineIndexDBUpdated(boolean value) {
        if (mQuarantineIndexDbUpdated != value)
        {
            mQuarantineIndexDbUpdated = value;
            mChanged = true;
        }
    }

    @Override
    public void setQuarantineIndexDBUpdatedSuccess(boolean value) {
        if (mQuarantineIndexDbUpdatedSuccess != value)
        {
            mQuarantineIndexDbUpdatedSuccess = value;
            mChanged = true;
        }
    }

    @Override
    public void setRefreshDate(long data) {
        if (mRefreshDate != data)
        {
            mRefreshDate = data;
            mChanged = true;
        }
    }

    @Override
    public void setRefreshEnabled(boolean data) {
        if (mRefreshEnabled != data)
        {
            mRefreshEnabled = data;
            mChanged = true;
        }
    }

    @Override
    public void setRootDetectorVersion(int version) {
        if (mRootDetectorVersion != version) {
            mRootDetectorVersion = version;
            mChanged = true;
        }
    }

    @Override
    public void setSdkAutoRestartEnabled(boolean enabled) {
        if (mSdkAutoRestartEnabled != enabled) {
            mSdkAutoRestartEnabled = enabled;
            mChanged = true;
        }
    }

    @Override
    public void setSdkFirstStartTime(long time) {
        if (mSdkFirstStartTime != time) {
            mSdkFirstStartTime = time;
            mChanged = true;
        }
    }

    @Override
    public void setUnpackedCustomizationConfigVersion(String version) {
        if (!StringUtils.isEquals(mUnpackedCustomizationConfigVersion, version)) {
            mUnpackedCustomizationConfigVersion = version;
            mChanged = true;
        }
    }

    @Override
    public void setUpdateInProgress(boolean updateInProgress) {
        if (mUpdateInProgress != updateInProgress) {
            mUpdateInProgress = updateInProgress;
            mChanged = true;
        }
    }

    @Override
    public void setUpdaterSessionId(short sessionId) {
        // Folds any value above 255 to 1 before comparing. For example, 256 or 300 becomes 1, so
        // with the current id already 1 nothing changes, while 255, 0 and negative values pass
        // through unchanged.
        if (sessionId > 255)
            sessionId = 1;
        if (mUpdaterSessionId != sessionId) {
            mUpdaterSessionId = sessionId;
            mChanged = true;
        }
    }

    @Override
    public void setWifiStatData(byte[] data) {
        if (!Arrays.equals(mWifiStatData, data))
        {
            mWifiStatData = data;
            mChanged = true;
        }
    }

    @Override
    public void setWlipsSavedPackagesData(byte[] data) {
        if (!Arrays.equals(mAddedPackagesInfo, data))
        {
            mAddedPackagesInfo = data;
            mChanged = true;
        }
    }

    @Override
    public void setWlipsStatisticLastSendingTime(long lastDate) {
        if (mWlipsStatisticLastSendingTime != lastDate)
        {
            mWlipsStatisticLastSendingTime = lastDate;
            mChanged = true;
        }
    }

    @Override
    public void setWlipsStatisticVersion(int version) {
        if (mWlipsStatisticVersion != version)
        {
            mWlipsStatisticVersion = version;
            mChanged = true;
        }
    }

    /**
     * Defines the on-disk layout. load and save must keep the same field order and types, since
     * the stream carries no field names and a single mismatch shifts every later read.
     */
    private final class LicenseSettingsServiceState implements ServiceState {

        private static final String DATA_CORRUPTED = "Data corrupted";
        /**
         * Marker written before every byte-array record and checked on read, so a misaligned
         * stream is caught at that point instead of producing garbage values.
         */
        private static final byte BYTE_ARRAY_MARK = 0x2A;

        /**
         * Reads one record in the form marker byte, int size, then, only when size is positive, an
         * int checksum and the bytes. A size of zero or below yields null, so an empty array saved
         * earlier comes back as null. A wrong marker or a checksum mismatch throws IOException.
         */
        private byte[] loadByteArray(final DataInputStream in) throws IOException {
            if (in.readByte() != BYTE_ARRAY_MARK) {
                throw new IOException(DATA_CORRUPTED);
            }

            byte[] res = null;

            final int size = in.readInt();

            if (size > 0) {
                final int hash = in.readInt();
                try {
                    // Allocation sits inside the try, so a corrupt huge size that raises
                    // OutOfMemoryError, or a stream that ends early, is turned into an IOException
                    // instead of escaping as an Error.
                    res = new byte[size];
                    in.readFully(res, 0 ,size);
                }
                catch (Throwable throwable) {
                    throw new IOException("Bad format", throwable);
                }

                // The checksum is Arrays.hashCode of the bytes, the same value saveByteArray
                // wrote, so any changed byte is very likely to be detected.
                if (Arrays.hashCode(res) != hash) {
                    throw new IOException(DATA_CORRUPTED);
                }
            }
            return res;
        }

        /**
         * Mirrors loadByteArray. Null and empty arrays both write only the marker and a size of 0,
         * with no checksum and no data.
         */
        private void saveByteArray(final DataOutputStream out, final byte[] data) throws IOException {
            out.writeByte(BYTE_ARRAY_MARK);

            final int size = data == null ? 0 : data.length;
            out.writeInt(size);
            if (size > 0) {
                out.writeInt(Arrays.hashCode(data));
                out.write(data, 0, size);
            }
        }

        @Override
        public void load(InputStream inputStream) throws IOException {
            // Wrapping in a buffered stream gives mark/reset support, so the bytes consumed by the
            // header reader can be given back.
            final BufferedInputStream bufferedInputStream = new BufferedInputStream(inputStream);
            bufferedInputStream.mark(MARK_READLIMIT);

            mBackComp.load(bufferedInputStream);
            // When the header reader reports version 0, the stream is rewound to the mark, so the
            // bytes it consumed are read again as field data and reading starts at the very first
            // byte.
            if (mBackComp.getInputStreamBackCompVersion() == 0) {
                bufferedInputStream.reset();
            }
            mBackCompReaded = true;

            final DataInputStream in = new DataInputStream(bufferedInputStream);

            // These fields are present in every layout and are read in exactly the order save
            // writes them.
            mRefreshEnabled = in.readBoolean();
            mRefreshDate = in.readLong();
            mCreateDate = in.readLong();
            mLastUpdateDate = in.readLong();
            mLatestSyncDate = in.readLong();
            mActivationCode = in.readUTF();
            mLastSuccessfulUrl = in.readUTF();
            mFirmwareStatisticLastSendingTime = in.readLong();

            // Each deeper group is read only when the stored version is at least the one it names.
            // For example, a stream stored by 4.8.x reads through mAndroidSdk and stops, because
            // isAtLeast(4, 9, 0, 0) is false, leaving every later field at its constructor or
            // field default.
            SdkVersion sdkVersion = mBackComp.getInputStreamSdkVersion();
            if (sdkVersion.isAtLeast(4, 4, 0, 0)) {
                mWlipsStatisticLastSendingTime = in.readLong();
                mClientUserIdSent = in.readBoolean();
                // May return null for a stored empty or null array.
                mAddedPackagesInfo = loadByteArray(in);

                if (sdkVersion.isAtLeast(4, 5, 0, 0)) {
                    mHashOfHardwareId = in.readUTF();
                    // keep only a valid md5 hash
                    if (!HashValidator.isMd5HashValid(mHashOfHardwareId)) {
                        // Replacing an invalid value with "" means the getter returns "" rather
                        // than whatever text was stored.
                        mHashOfHardwareId = "";
                    }
                    mHashOfClientUserId = in.readUTF();
                    mMonitorAutostart = in.readBoolean();
                    mElapsedRealtime = in.readLong();
                    mCurrentTimeMillis = in.readLong();
                    mSdkFirstStartTime = in.readLong();
                    mUnpackedCustomizationConfigVersion = in.readUTF();

                    if (sdkVersion.isAtLeast(4, 6, 0, 0)) {
                        mRootDetectorVersion = in.readInt();
                        // The value is still consumed here so that the following skipped long
                        // lines up with the placeholder save writes.
                        mEmulatorVersion = in.readInt();
                        // unused value, skipped
                        in.readLong();

                        if (sdkVersion.isAtLeast(4, 7, 0, 0)) {
                            mSdkAutoRestartEnabled = in.readBoolean();

                            if (sdkVersion.isAtLeast(4, 8, 0, 0)) {
                                mUpdateInProgress = in.readBoolean();
                                mEmulatorBasesDate = in.readLong();
                                mLastActivationAttempt = in.readInt();
                                mLastUdsCleanupDate = in.readLong();
                                mAndroidSdk = in.readInt();

                                if (sdkVersion.isAtLeast(4, 9, 0, 0)) {
                                    // obsolete value, skipped
                                    in.readShort();
                                    mAvBasesCrashCount = in.readInt();
                                    mKfpStatAllAppsSent = in.readBoolean();

                                    if (sdkVersion.isAtLeast(4, 10, 0, 0)) {
                                        mLastP2pSendAllDate = in.readLong();
                                        mWlipsStatisticVersion = in.readInt();
                                        if (sdkVersion.isAtLeast(4, 11, 0, 0)) {
                                            mWifiStatData = loadByteArray(in);
                                            mAvBasesCrashData = loadByteArray(in);
                                            mFincatDbInitalVersionCorrupted = in.readBoolean();
                                            // The 4.13.1 group is nested, but the 4.14, 4.15 and
                                            // 5.3 checks are siblings that follow it. Because each
                                            // later version also passes the earlier checks, the
                                            // reads still run in the same order save writes.
                                            if (sdkVersion.isAtLeast(4, 13, 1, 0)) {
                                                mQuarantineIndexDbUpdated = in.readBoolean();
                                                mQuarantineIndexDbUpdatedSuccess = in.readBoolean();
                                                // obsolete values, skipped
                                                in.readLong();
                                                // Reads and discards the obsolete array record that
                                                // save fills with an empty placeholder, keeping
                                                // later fields aligned.
                                                loadByteArray(in);
                                                if (sdkVersion.isAtLeast(4, 13, 1, 361 ) ) {
                                                    mAvBasesInitialVersionCorrupted = in.readBoolean();
                                                }
                                            }
                                            // Fields for 4.14 and later are read in the same
                                            // sequence save writes them after
                                            // mAvBasesInitialVersionCorrupted.
                                            if(sdkVersion.isAtLeast(4, 14, 0, 0) ) {
                                                mFingerprintChangedLastSendingTime = in.readLong();
                                                mFingerprintChangedData = loadByteArray(in);
                                            }
                                            if (sdkVersion.isAtLeast(4, 15, 0, 0))
                                            {
                                                mNeedForceUpdate = in.readBoolean();
                                            }
                                            if (sdkVersion.isAtLeast(5, 3, 0, 0))
                                            {
                                                mLastKsnQualityStatisticsTimestamp = in.readLong();
                                                mAvBasesCacheMode = in.readInt();
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        /**
         * Always writes the newest layout in full, whatever version the data was loaded from. The
         * header goes first so a later load can tell which groups follow.
         */
        @Override
        public void save(OutputStream outputStream) throws IOException {

            mBackComp.save(outputStream);

            // DataOutputStream adds no buffering of its own, so bytes go straight to outputStream;
            // it is neither flushed nor closed here.
            final DataOutputStream out = new DataOutputStream(outputStream);

            out.writeBoolean(mRefreshEnabled);
            out.writeLong(mRefreshDate);
            out.writeLong(mCreateDate);
            out.writeLong(mLastUpdateDate);
            out.writeLong(mLatestSyncDate);
            // writeUTF throws NullPointerException on null, so null strings are written as "", and
            // after a reload these fields hold "" instead of null.
            out.writeUTF(mActivationCode == null ? "" : mActivationCode);
            out.writeUTF(mLastSuccessfulUrl == null ? "" : mLastSuccessfulUrl);
            out.writeLong(mFirmwareStatisticLastSendingTime);
            out.writeLong(mWlipsStatisticLastSendingTime);
            out.writeBoolean(mClientUserIdSent);
            saveByteArray(out, mAddedPackagesInfo);
            out.writeUTF(mHashOfHardwareId == null ? "" : mHashOfHardwareId);
            out.writeUTF(mHashOfClientUserId == null ? "" : mHashOfClientUserId);
            out.writeBoolean(mMonitorAutostart);
            out.writeLong(mElapsedRealtime);
            out.writeLong(mCurrentTimeMillis);
            out.writeLong(mSdkFirstStartTime);
            out.writeUTF(mUnpackedCustomizationConfigVersion == null ? "" : mUnpackedCustomizationConfigVersion);
            out.writeInt(mRootDetectorVersion);
            out.writeInt(mEmulatorVersion);
            // unused value, placeholder
            out.writeLong(0);
            out.writeBoolean(mSdkAutoRestartEnabled);
            out.writeBoolean(mUpdateInProgress);
            out.writeLong(mEmulatorBasesDate);
            out.writeInt(mLastActivationAttempt);
            out.writeLong(mLastUdsCleanupDate);
            out.writeInt(mAndroidSdk);
            // obsolete value, placeholder
            out.writeShort(0);
            out.writeInt(mAvBasesCrashCount);
            out.writeBoolean(mKfpStatAllAppsSent);
            out.writeLong(mLastP2pSendAllDate);
            out.writeInt(mWlipsStatisticVersion);
            saveByteArray(out, mWifiStatData);
            saveByteArray(out, mAvBasesCrashData);
            out.writeBoolean(mFincatDbInitalVersionCorrupted);
            out.writeBoolean(mQuarantineIndexDbUpdated);
            out.writeBoolean(mQuarantineIndexDbUpdatedSuccess);

            // obsolete values, placeholders
            out.writeLong(0);

            // Writes an empty array record, just the marker and size 0, which load reads and
            // discards.
            saveByteArray(out, null);

            // Written right after the 4.13.1 placeholders, matching the build-361 check in load.
            out.writeBoolean(mAvBasesInitialVersionCorrupted);
            out.writeLong(mFingerprintChangedLastSendingTime);
            saveByteArray(out, mFingerprintChangedData);
            out.writeBoolean(mNeedForceUpdate);
            // Fields for 5.3 come last, so an older reader stops before them and loses nothing it
            // knows about.
            out.writeLong(mLastKsnQualityStatisticsTimestamp);
            out.writeInt(mAvBasesCacheMode);
        }
    }
}
