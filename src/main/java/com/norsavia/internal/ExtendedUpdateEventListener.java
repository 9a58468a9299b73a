package com.norsavia.internal;

import com.norsavia.updater.UpdateEventListener;

/**
 * An update listener that is also told each downloaded file and each applied component, with the
 * updater's result code.
 */
public interface ExtendedUpdateEventListener extends UpdateEventListener {

    void onFileDownloaded(UpdaterFileInfo fileInfo, int resultCode);

    void onComponentApplied(String[] componentNames, int resultCode);
}
