/*
 * Contract for the offline database's settings and storage. It covers readiness and the source
 * URL, downloading bases from a diff link with events reported to an SDK listener, deleting bases,
 * the auto-update flag and the last update date.
 */
package com.dorrarex.whocalls.feature.offlinedb.domain;

import com.norsavia.internal.ExtendedUpdateEventListenerV2;
import com.norsavia.license.SdkLicenseViolationException;

import java.net.URL;
import java.util.Date;

public interface OfflineDbSettings {

    boolean isDatabaseReady();

    URL getDatabaseUrl();

    void downloadBases(String diffLink, ExtendedUpdateEventListenerV2 updateListener)  throws SdkLicenseViolationException;

    /**
     * Disables the offline database and removes its bases; true when they were removed.
     */
    boolean deleteBases();

    boolean isAutoUpdateEnabled();

    void setAutoUpdateEnabled(boolean autoUpdateEnabled);

    Date getLastUpdateDate();

    void setLastUpdateDate(Date date);
}
