package com.norsavia.settings;

/**
 * The SDK's persistent settings; SettingsStorage keeps them.
 */
public interface Settings {

    int getAndroidSdk();

    int getAvBasesCacheMode();

    int getAvBasesCrashCount();

    byte[] getAvBasesCrashData();

    long getCreateDate();

    long getCurrentTimeMillis();

    long getElapsedRealtime();

    byte[] getFingerprintChangedData();

    long getFingerprintChangedLastSendingTime();

    long getFirmwareStatisticLastSendingTime();

    String getHashOfClientUserId();

    String getHashOfHardwareId();

    int getLastActivationAttempt();

    long getLastKsnQualityStatisticsTimestamp();

    long getLastP2PSendAllDate();

    String getLastSuccessfulUrl();

    long getLastUdsCleanupDate();

    String getLastUsedActivationCode();

    long getLatestSyncDate();

    long getLatestUpdateDate();

    boolean getMonitorAutostart();

    long getRefreshDate();

    int getRootDetectorVersion();

    long getSdkFirstStartTime();

    String getUnpackedCustomizationConfigVersion();

    short getUpdaterSessionId();

    byte[] getWifiStatData();

    byte[] getWlipsSavedPackagesData();

    long getWlipsStatisticLastSendingTime();

    int getWlipsStatisticVersion();

    boolean isAvBasesInitialVersionCorrupted();

    boolean isClientUserIdSent();

    boolean isFincatDbInitalVersionCorrupted();

    boolean isKfpStatAllAppsSent();

    boolean isQuarantineIndexDBUpdated();

    boolean isQuarantineIndexDBUpdatedSuccess();

    boolean isRefreshEnabled();

    boolean isSdkAutoRestartEnabled();

    boolean isUpdateInProgress();

    boolean needForceUpdate();

    void save();

    void setAndroidSdk(int androidSdk);

    void setAvBasesCacheMode(int mode);

    void setAvBasesCrashCount(int count);

    void setAvBasesCrashData(byte[] data);

    void setAvBasesInitialVersionCorrupted(boolean state);

    void setClientUserIdSent(boolean value);

    void setCreateDate(long createDate);

    void setCurrentTimeMillis(long currentTimeMillis);

    void setElapsedRealtime(long elapsedRealtime);

    void setFincatDbInitialVersionCorrupted(boolean value);

    void setFingerprintChangedData(byte[] data);

    void setFingerprintChangedLastSendingTime(long in);

    void setFirmwareStatisticLastSendingTime(long in);

    void setHashOfClientUserId(String hash);

    void setHashOfHardwareId(String hash);

    void setKfpStatAllAppsSent(boolean value);

    void setLastActivationAttempt(int timestamp);

    void setLastKsnQualityStatisticsTimestamp(long ts);

    void setLastP2PSendAllDate(long date);

    void setLastSuccessfulUrl(String url);

    void setLastUdsCleanupDate(long timestamp);

    void setLastUsedActivationCode(String activationCode);

    void setLatestSyncDate(long lastDate);

    void setLatestUpdateDate(long lastDate);

    void setMonitorAutostart(boolean value);

    void setNeedForceUpdate(boolean value);

    void setQuarantineIndexDBUpdated(boolean value);

    void setQuarantineIndexDBUpdatedSuccess(boolean value);

    void setRefreshDate(long data);

    void setRefreshEnabled(boolean data);

    void setRootDetectorVersion(int version);

    void setSdkAutoRestartEnabled(boolean enabled);

    void setSdkFirstStartTime(long time);

    void setUnpackedCustomizationConfigVersion(String version);

    void setUpdateInProgress(boolean updateInProgress);

    void setUpdaterSessionId(short sessionId);

    void setWifiStatData(byte[] data);

    void setWlipsSavedPackagesData(byte[] data);

    void setWlipsStatisticLastSendingTime(long lastDate);

    void setWlipsStatisticVersion(int version);
}
