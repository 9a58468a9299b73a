package com.norsavia.updater;

import com.dorrarex.components.utils.annotations.PublicAPI;
import com.norsavia.UpdateSettings;
import com.norsavia.internal.SdkConstants;
import com.norsavia.license.SdkLicenseViolationException;
import com.norsavia.updater.impl.LocalSocketUpdateTask;
import com.norsavia.updater.impl.RemoteUpdateTask;
import com.norsavia.updater.impl.TriggerMode;
import com.norsavia.updater.impl.UpdateCategory;
import com.norsavia.updater.impl.UpdateManager;

import java.io.File;
import java.net.URL;
import java.util.Date;

import unnamed.AccountHelper;
import unnamed.AppComponents;

/**
 * Wraps UpdateManager for on-demand updates. create() always builds the remote update task.
 */
@PublicAPI
public final class Updater {
    private final UpdateManager updateImpl;

    private String storagePath;

    /**
     * A non-null source selects the local socket task and sets the storage path. Otherwise
     * storagePath stays null and is passed as such.
     */
    private Updater(UpdateSourceProvider source) {
        RemoteUpdateTask task;
        if (source != null) {
            task = new LocalSocketUpdateTask(source, AccountHelper.getCacheDir(), AccountHelper.getConfigDir());
        } else {
            task = new RemoteUpdateTask(AccountHelper.getCacheDir(), AccountHelper.getConfigDir());
        }
        if (source != null) {
            // The folder s1 next to the app's files directory, inside the app data root.
            storagePath = AppComponents.getAppContext().getFilesDir().getParentFile().getAbsolutePath() + File.separator + "s1";
        }
        updateImpl = new UpdateManager(task);
    }

    private Updater() {
        this(null);
    }

    public static Updater create() {
        return new Updater();
    }

    public Date getLastUpdate() {
        return updateImpl.getLastUpdateDate();
    }

    public URL getUpdateUrl() {
        return updateImpl.getUpdateUrl();
    }

    /**
     * Reports whether an update is currently running.
     */
    public boolean isUpdateAvailable() {
        return updateImpl.isUpdating();
    }

    /**
     * Synchronized, so concurrent manual starts on one Updater are serialized. It updates all
     * components from the given url.
     */
    public synchronized void startManualUpdate(String url, final UpdateEventListener listener) throws SdkLicenseViolationException {
        updateImpl.startUpdate(
            url,
            TriggerMode.Manual,
            UpdateSettings.getInstance().getAllComponentsId(),
            UpdateCategory.All,
            SdkConstants.getDefaultComponents(),
            storagePath,
            true,
            listener);
    }
}
