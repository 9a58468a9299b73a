package com.norsavia.internal;

import com.norsavia.updater.UpdateEventListener;

/**
 * An update listener that is also told the updater's detailed progress.
 */
public interface ExtendedUpdateEventListenerV2 extends UpdateEventListener {

    void onTaskStarted();

    void onSourceSelected(String serverUrl);

    void onConnectionToHost(String url);

    void onGeneratingFileListToDownload();

    void onProgress(int completedFiles, int isCompleted, int estimatedTrafficSize);

    void onFileDownloaded(String fileName);

    void onStartInstallFilesForUpdate();

    void onFileUpdated(String fileName);

    void onFileRolledBack(String fileName);

    void onInvalidSignatire(String fileName);

    void onComponentIsNotUpdated(String componentName);

    void onComponentRejectedByProduct(String componentName);

    void onPublishResult(int result);
}
