/*
 * Tracks crashes of the antivirus bases and decides when the bases count as corrupted. A marker
 * file under the bases directory, when present, names the kind of crash. getCrashCount consumes
 * that marker and charges the crash either to a general counter or to the package recorded by
 * setApplicationScanStarted. The counters live in a CrashInfo that is cached per handler and
 * written to Settings after every change. checkAvBasesCrash compares the largest counter with
 * MAX_AV_BASES_CRASH_COUNT and updates both status objects, while successful scans and updates
 * reset counters.
 */
package com.norsavia.updater;

import com.dorrarex.components.io.IOUtils;
import com.dorrarex.components.utils.HashUtils;
import com.norsavia.internal.sdkstatus.AvEngineStatus;
import com.norsavia.internal.sdkstatus.BasesInfo;
import com.norsavia.internal.sdkstatus.ExtendedSdkLocalStatus;
import com.norsavia.sdkstatus.SdkStatus;
import com.norsavia.sdkstatus.SdkLocalStatusImpl;
import com.norsavia.settings.Settings;
import com.norsavia.shared.ObjectSerializer;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.Externalizable;
import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.nio.charset.Charset;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Scanning and loading critical crashes detector
 *
 * @hide
 */
public final class AvBasesCrashHandler {

    private static final String TAG = AvBasesCrashHandler.class.getSimpleName();

    /**
     * One threshold serves both the regular counter and each per-package counter; reaching 3 in
     * either one marks the bases corrupted.
     */
    static final int MAX_AV_BASES_CRASH_COUNT = 3;
    /**
     * These are the values expected on the first line of the marker file. Anything missing or
     * unparsable is treated as AV_SCANNING_CRASH.
     */
    static final int AV_SCANNING_CRASH = 0;
    static final int BASES_LOAD_CRASH = 1;
    private static final String BASES_CRASH_FLAG_DIR = "bugreport";
    private static final String BASES_CRASH_FILENAME = "bases_crash.info";
    private static final String NATIVE_DUMP_FILENAME = "norsavia_dump.dmp";

    private final Settings mSettings;
    private final SdkLocalStatusImpl mSdkStatus;
    private final File mBasesCrashFlagFile;
    private final File mBasesDir;
    /**
     * When true, a bases-load crash sets the regular counter straight to the threshold instead of
     * adding one.
     */
    private final boolean mBasesRecoveryFailed;

    /**
     * Loaded lazily on first use and then reused, so every method of this handler changes the same
     * instance before saving it.
     */
    private CrashInfo mCrashInfo;

    public AvBasesCrashHandler(File basesDir, Settings settings, SdkLocalStatusImpl sdkStatus) {
        this(basesDir, settings, sdkStatus, false);
    }

    public AvBasesCrashHandler(File basesDir, Settings settings, SdkLocalStatusImpl sdkStatus, boolean basesRecoveryFailed) {
        mSettings = settings;
        mSdkStatus = sdkStatus;
        mBasesDir = basesDir;
        mBasesCrashFlagFile = new File(new File(basesDir, BASES_CRASH_FLAG_DIR), BASES_CRASH_FILENAME);
        mBasesRecoveryFailed = basesRecoveryFailed;
    }

    /**
     * Forget applications where AV bases crashed before. Should be called if AV bases were
     * successfully updated.
     */
    private void clearAppsCrashData() {
        CrashInfo crashInfo = getCrashInfo(mSettings);

        // Clearing also resets the regular counter and the re-unpacked flag, not only the
        // per-package data.
        crashInfo.clear();

        CrashInfo.save(mSettings, crashInfo);
    }

    /**
     * Collects information about all existed in bases directory bases
     *
     * @param basesDirPath path to bases
     * @return information about all bases in specified folder
     */
    public static BasesInfo collectBasesInfo(String basesDirPath) {
        // Reads each non-directory file whole and stores its CRC16 under the file name; a file
        // that fails to read gets no entry. Files ending in .stt are also parsed for a first line
        // of the form version;yyyyMMddHHmm, and a later .stt overwrites the values from an earlier
        // one. Without a parsable .stt, the result has version 0 and a null date.
        File basesDir = new File(basesDirPath);
        File[] baseFiles = basesDir.listFiles(new FileFilter() {
            @Override
            public boolean accept(File pathname) {
                return !pathname.isDirectory();
            }
        });
        Map<String, Long> basesInfo = new HashMap<>();
        long bsVersion = 0;
        Date bsDate = null;
        for (File baseFile : baseFiles) {
            FileInputStream in = null;
            try {
                in = new FileInputStream(baseFile.getAbsolutePath());
                ByteArrayOutputStream data = new ByteArrayOutputStream();
                IOUtils.copy(in, data);
                long crc16 = HashUtils.calcCrc16(data.toByteArray());
                basesInfo.put(baseFile.getName(), crc16);
            } catch (IOException ignored) {
            } finally {
                IOUtils.closeQuietly(in);
            }
            if (baseFile.getName().endsWith(".stt")) {
                FileInputStream inputStream = null;
                try {
                    inputStream = new FileInputStream(baseFile);
                    String str = IOUtils.readLine(inputStream);
                    String[] splits = str == null ? new String[0] : str.split(";");
                    // With fewer than two fields, the previous version and date stay as they were.
                    // A version parsed before a failing date parse is kept.
                    if (splits.length >= 2) {
                        bsVersion = Long.parseLong(splits[0]);
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmm", Locale.getDefault());
                        bsDate = sdf.parse(splits[1]);
                    }
                } catch (IOException | ParseException | NumberFormatException ignored) {
                } finally {
                    IOUtils.closeQuietly(inputStream);
                }
            }
        }
        return new BasesInfo(bsVersion, bsDate, basesInfo);
    }

    /**
     * Reads the persisted state only once per handler; the Settings argument matters only on that
     * first load.
     */
    private CrashInfo getCrashInfo(Settings s) {
        if (mCrashInfo == null) {
            mCrashInfo = CrashInfo.load(s);
        }
        return mCrashInfo;
    }

    /**
     * Builds the same path as mBasesCrashFlagFile, but without needing an instance.
     */
    static File getFlagFile(File basesDir) {
        return new File(new File(basesDir, BASES_CRASH_FLAG_DIR), BASES_CRASH_FILENAME);
    }

    /**
     * Returns File where native crash dump should be created at bases directory
     *
     * @param basesDir bases directory
     * @return {@link File} to create crash dump
     */
    public static File getNativeCrashFile(File basesDir) {
        return new File(new File(basesDir, BASES_CRASH_FLAG_DIR), NATIVE_DUMP_FILENAME);
    }

    /**
     * Reads only the first line. A missing file, an empty file or a non-integer falls back to
     * AV_SCANNING_CRASH.
     */
    private int readStatusCode() {
        int crashType = AV_SCANNING_CRASH;
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new InputStreamReader(new FileInputStream(mBasesCrashFlagFile), Charset.defaultCharset()));
            String str = reader.readLine();
            if (str != null) {
                crashType = Integer.parseInt(str);
            }
        } catch (IOException | NumberFormatException ignored) {
        } finally {
            IOUtils.closeQuietly(reader);
        }
        return crashType;
    }

    boolean basesReUnpacked() {
        CrashInfo crashInfo = getCrashInfo(mSettings);
        return crashInfo.basesReUnpacked();
    }

    /**
     * Checks const amount of crashes after scanning any application.
     *
     * @return true if antivirus bases were crashed at least 3 times and marked as corrupted, false otherwise
     */
    public boolean checkAvBasesCrash() {
        // Once the re-unpacked flag is set, every call reports the corrupted extended status again
        // but returns false. True is therefore returned only on the call that first crosses the
        // threshold.
        CrashInfo crashInfo = getCrashInfo(mSettings);
        if (crashInfo.basesReUnpacked()) {
            ExtendedSdkLocalStatus.getInstance().setExtendedAvEngineStatus(
                    new AvEngineStatus(
                            SdkStatus.AvBasesCorrupted,
                            "AV bases crash detected",
                            collectBasesInfo(mBasesDir.getPath())
                    )
            );
            return false;
        }

        // This call may consume the marker file and persist new counts, so two checks after a
        // single crash count it only once.
        int crashCount = getCrashCount();

        // Example: the regular count is 1 and the package counts are {A: 2}. A scanning crash
        // while A was recorded makes A 3, the maximum becomes 3, and this branch sets the flag,
        // saves and reports corruption.
        if (crashCount >= MAX_AV_BASES_CRASH_COUNT) {
            crashInfo.setBasesReUnpacked(true);
            CrashInfo.save(mSettings, crashInfo);

            ExtendedSdkLocalStatus.getInstance().setExtendedAvEngineStatus(
                    new AvEngineStatus(
                            SdkStatus.AvBasesCorrupted,
                            "Too many crashes in av bases occurred",
                            collectBasesInfo(mBasesDir.getPath())
                    )
            );

            mSdkStatus.setAvEngineStatus(SdkStatus.AvBasesCorrupted);
            return true;
        } else {
            if (mSdkStatus.getAvEngineStatus() != SdkStatus.OK) {
                mSdkStatus.setAvEngineStatus(SdkStatus.OK);
            }
            return false;
        }
    }

    int getCrashCount() {
        CrashInfo crashInfo = getCrashInfo(mSettings);
        // No marker means no new crash since the last check, so the stored maximum is returned
        // unchanged.
        if (!mBasesCrashFlagFile.exists()) {
            return crashInfo.getMaxCrashCount();
        }

        // The marker is read and then deleted, so the same crash is never counted twice.
        int crashStatus = readStatusCode();
        //noinspection ResultOfMethodCallIgnored
        mBasesCrashFlagFile.delete();
        if (crashStatus == BASES_LOAD_CRASH) {
            if (mBasesRecoveryFailed) {
                crashInfo.setRegularCrashCount(MAX_AV_BASES_CRASH_COUNT);
            } else {
                crashInfo.setRegularCrashCount(crashInfo.getRegularCrashCount() + 1);
            }
        } else {
            // A scanning crash is charged to the package marked by setApplicationScanStarted, and
            // that mark is cleared. With no mark, the crash goes to the regular counter.
            if (crashInfo.getCurrentScanningPackage() != null) {
                crashInfo.incrementCrashCountFor(crashInfo.getCurrentScanningPackage());
                crashInfo.setCurrentScanningPackage(null);
            } else {
                crashInfo.setRegularCrashCount(crashInfo.getRegularCrashCount() + 1);
            }
        }
        CrashInfo.save(mSettings, crashInfo);

        return crashInfo.getMaxCrashCount();
    }

    /**
     * Should be called after successful scanning any object (package or file)
     */
    void regularScanSucceeded() {
        // Per-package counters survive this reset. OK is restored only while every package stays
        // below the threshold.
        CrashInfo crashInfo = getCrashInfo(mSettings);
        int maxAppsCrashCount = crashInfo.getMaxAppCrashCount();
        // Reset main crash counter
        crashInfo.setRegularCrashCount(0);

        if (maxAppsCrashCount < MAX_AV_BASES_CRASH_COUNT) {
            if (mSdkStatus.getAvEngineStatus() != SdkStatus.OK) {
                mSdkStatus.setAvEngineStatus(SdkStatus.OK);
            }
        }
        CrashInfo.save(mSettings, crashInfo);
    }

    /**
     * Removes the package's counter entirely, so a package that completes a scan starts again from
     * zero crashes.
     */
    void setApplicationScanFinished(String packageName) {
        CrashInfo crashInfo = getCrashInfo(mSettings);
        crashInfo.setCurrentScanningPackage(null);
        crashInfo.resetCountForPackage(packageName);
        CrashInfo.save(mSettings, crashInfo);
    }

    void setApplicationScanStarted(String packageName) {
        CrashInfo crashInfo = getCrashInfo(mSettings);
        // Remember started scanning package name to attribute a crash to it
        crashInfo.setCurrentScanningPackage(packageName);
        // Saved at once, so that if the process dies during the scan, the next getCrashCount can
        // charge the crash to this package.
        CrashInfo.save(mSettings, crashInfo);
    }

    /**
     * Clearing first empties the per-package data, so the following regularScanSucceeded always
     * restores OK.
     */
    void updateSucceeded() {
        clearAppsCrashData();
        regularScanSucceeded();
    }

    /**
     * Persistent crash state, with the public no-arg constructor that Externalizable requires.
     * writeExternal and readExternal must keep the same field order: version byte, re-unpacked
     * flag, regular count, current package, package map.
     */
    private static class CrashInfo implements Externalizable {

        /**
         * A stored blob with any other version makes readExternal throw, which load turns into a
         * fresh, empty CrashInfo.
         */
        private static final byte VERSION = 1;
        private HashMap<String, AppData> mAppsData;
        private String mCurrentScanningPackage;
        private int mRegularCrashCount;
        private boolean mBasesReUnpacked;

        private static class AppData implements Externalizable {
            int mCrashCount;

            public AppData() {
            }

            @Override
            public void writeExternal(ObjectOutput output) throws IOException {
                // Written with write(int) and read with read(), so the count is stored as a single
                // byte holding 0 to 255.
                output.write(mCrashCount);
            }

            @Override
            public void readExternal(ObjectInput input) throws IOException, ClassNotFoundException {
                mCrashCount = input.read();
            }
        }

        public CrashInfo() {
            mAppsData = new HashMap<>();
        }

        /**
         * A missing blob, a wrong version or any deserialization failure yields an empty
         * CrashInfo, so callers never get null.
         */
        static CrashInfo load(Settings s) {
            CrashInfo crashInfo = null;
            byte[] raw = s.getAvBasesCrashData();
            if (raw != null) {
                try {
                    crashInfo = (CrashInfo) ObjectSerializer.deserialize(raw);
                } catch (Exception ignored) {
                }
            }
            return crashInfo != null ? crashInfo : new CrashInfo();
        }

        /**
         * If serialization throws IOException, nothing is stored in Settings for this change.
         */
        static void save(Settings s, CrashInfo crashInfo) {
            try {
                byte[] data = ObjectSerializer.serialize(crashInfo);
                s.setAvBasesCrashData(data);
                s.save();
            } catch (IOException ignored) {
            }
        }

        boolean basesReUnpacked() {
            return mBasesReUnpacked;
        }

        void clear() {
            mAppsData.clear();
            mCurrentScanningPackage = null;
            mRegularCrashCount = 0;
            mBasesReUnpacked = false;
        }

        String getCurrentScanningPackage() {
            return mCurrentScanningPackage;
        }

        int getMaxAppCrashCount() {
            int maxCrashCount = 0;
            for (Map.Entry<String, AppData> entry : mAppsData.entrySet()) {
                if (entry.getValue().mCrashCount > maxCrashCount) {
                    maxCrashCount = entry.getValue().mCrashCount;
                }
            }
            return maxCrashCount;
        }

        /**
         * This is the single figure compared with MAX_AV_BASES_CRASH_COUNT: the larger of the
         * regular counter and the worst package, or 0 when nothing has crashed.
         */
        int getMaxCrashCount() {
            return Math.max(mRegularCrashCount, getMaxAppCrashCount());
        }

        int getRegularCrashCount() {
            return mRegularCrashCount;
        }

        /**
         * Creates the entry with a count of 0 on the first crash, so the first call leaves the
         * package at 1.
         */
        void incrementCrashCountFor(String packageName) {
            AppData data = mAppsData.get(packageName);
            if (data == null) {
                data = new AppData();
                mAppsData.put(packageName, data);
            }
            data.mCrashCount++;
        }

        @Override
        public void readExternal(ObjectInput input) throws IOException, ClassNotFoundException {
            byte version = input.readByte();
            if (version != VERSION) {
                throw new IOException("Failed to deserialize CrashInfo: wrong version: " + version);
            }
            mBasesReUnpacked = input.readBoolean();
            // Uses read() to match the single byte that writeExternal writes with write(int).
            mRegularCrashCount = input.read();
            mCurrentScanningPackage = (String) input.readObject();
            //noinspection unchecked
            mAppsData = (HashMap<String, AppData>) input.readObject();
        }

        void resetCountForPackage(String packageName) {
            mAppsData.remove(packageName);
        }

        void setBasesReUnpacked(boolean basesReUnpacked) {
            mBasesReUnpacked = basesReUnpacked;
        }

        void setCurrentScanningPackage(String currentScanningPackage) {
            mCurrentScanningPackage = currentScanningPackage;
        }

        void setRegularCrashCount(int regularCrashCount) {
            mRegularCrashCount = regularCrashCount;
        }

        @Override
        public void writeExternal(ObjectOutput output) throws IOException {
            output.writeByte(VERSION);
            output.writeBoolean(mBasesReUnpacked);
            output.write(mRegularCrashCount);
            output.writeObject(mCurrentScanningPackage);
            output.writeObject(mAppsData);
        }
    }
}
