/*
 * Enumerates setting keys; by their names, two hold times in milliseconds and the rest are Used or
 * Enabled flags.
 */
package unnamed;

public enum SettingKey {
    LastAvBasesUpdateTimeInMs,
    LicenseExpirationTimeInMs,
    IsRtpUsed,
    IsRtpEnabled,
    IsAppMonitorUsed,
    IsAppMonitorEnabled,
    IsFolderMonitorUsed,
    IsFolderMonitorEnabled,
    IsEasyScannerUsed,
    IsWebFilterUsed,
    IsWebFilterEnabled,
    IsDnsCheckUsed,
    IsUrlCertCheckUsed,
    IsWiFiCheckUsed,
    IsRootDetectorUsed
}
