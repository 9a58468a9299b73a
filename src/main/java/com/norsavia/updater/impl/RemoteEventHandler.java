/*
 * Receives update events pushed by the remote updater and turns them into listener callbacks,
 * writing answers back where the remote side expects them. Each dispatch reads an event ordinal
 * byte and then that event's fields in a fixed order, so the reads must follow the order the
 * remote side writes them. Some results are kept in fields rather than forwarded: the last result
 * code, the selected source URL and a disk-space flag, all read through package-private getters.
 * Listeners implementing ExtendedUpdateEventListenerV2 also receive progress, publish messages and
 * publish results.
 */
package com.norsavia.updater.impl;

import com.norsavia.internal.ExtendedUpdateEventListenerV2;
import com.norsavia.remoting.Dispatcher;
import com.norsavia.remoting.Reply;
import com.norsavia.remoting.ValueWriter;
import com.norsavia.updater.UpdateEventListener;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Arrays;
import java.util.List;

import unnamed.UpdatableComponent;

public class RemoteEventHandler implements Dispatcher {
    private final UpdateEventListener listener;
    private final List<UpdatableComponent> components;

    /**
     * The volatile fields are written while dispatching and read through the getters, possibly on
     * other threads. phase is used only inside dispatch.
     */
    private volatile byte resultCode;
    private UpdatePhase phase;
    private volatile URL sourceUrl;
    private volatile boolean insufficientDiskSpace;

    RemoteEventHandler(List<UpdatableComponent> components, UpdateEventListener listener) {
        this.components = components;
        this.listener = listener;
    }

    @Override
    public void dispatch(Reply reply, ValueWriter writer) {
        // The byte is an ordinal into RemoteEvent, and a value outside its range throws
        // ArrayIndexOutOfBoundsException.
        RemoteEvent event = RemoteEvent.values()[reply.readByte()];
        ExtendedUpdateEventListenerV2 extendedUpdateEventListenerV2 =
                listener instanceof ExtendedUpdateEventListenerV2 ?
                        (ExtendedUpdateEventListenerV2) listener :
                        null;

        switch (event) {
            case EventKashellResult:
                resultCode = reply.readByte();
                break;
            case EventSourceSelected:
                String url = reply.readString();
                try {
                    // A malformed URL is rethrown unchecked and leaves sourceUrl unchanged. The ||
                    // operator stops at the first call that returns true, so onUpdateEvent(1, 0)
                    // runs only when onUpdateEvent(5, 0) returns false. Either one returning true
                    // writes true back.
                    sourceUrl = new URL(url);
                    if (listener.onUpdateEvent(5, 0) || listener.onUpdateEvent(1, 0)) {
                        writer.writeBoolean(true);
                    }
                } catch (MalformedURLException e) {
                    throw new RuntimeException(e);
                }
                break;
            case EventDownloadError:
                String firstDownloadError = reply.readString();
                break;
            case EventUpdateError:
                String firstUpdateError = reply.readString();
                break;
            case EventCategoryUpdateError:
                String firstCategoryError = reply.readString();
                break;
            case EventProgress:
                UpdatePhase next = UpdatePhase.values()[reply.readByte()];
                int total = reply.readInt();
                int processed = reply.readInt();
                int percentage = reply.readInt();
                // Event 2 fires only on the step from Downloading to Installing, because phase
                // still holds the previous phase until the next line. Example: Downloading then
                // Installing triggers it, while Installing then Installing does not.
                if (phase == UpdatePhase.Downloading && next == UpdatePhase.Installing && listener.onUpdateEvent(2, 0)) {
                    writer.writeBoolean(true);
                }

                phase = next;
                // Sent on every progress event, so a single event can write two booleans.
                if (listener.onUpdateEvent(-1, 0)) {
                    writer.writeBoolean(true);
                }

                if (extendedUpdateEventListenerV2 != null) {
                    extendedUpdateEventListenerV2.onProgress(total, processed, percentage);
                }
                break;
            case EventFileDownload:
                TaskState state = TaskState.values()[reply.readByte()];
                String path = reply.readString();
                break;
            case EventApplyOrRestoreUpdateByProduct:
                String componentType = reply.readString();
                String componentId = reply.readString();
                boolean applyOrRestore = reply.readBoolean();

                // A null component list also answers 2. Otherwise the first component whose ids
                // contain componentType handles the request, no later one runs, and componentId
                // serves as the directory path. Example: ids {av}, componentType av and
                // applyOrRestore true lead to apply(new File(componentId)), which answers 0 if it
                // returns 0 and 1 for any other value.
                if (components == null) {
                    writer.writeInt(2);
                } else {
                    // 2 when no component handles this type
                    int result = 2;
                    for (UpdatableComponent component : components) {
                        if (Arrays.asList(component.getComponentIds()).contains(componentType)) {
                            File componentDir = new File(componentId);

                            if (applyOrRestore) {
                                result = component.apply(componentDir) == 0 ? 0 : 1;
                            } else {
                                result = component.restore(componentDir) == 0 ? 0 : 1;
                            }

                            break;
                        }
                    }
                    writer.writeInt(result);
                }
                break;
            case EventCategoryApplyResult:
                break;
            case EventPublishMessage:
                int code = reply.readInt();
                PublishMessage publishMessage = PublishMessage.fromCode(code);
                String componentType2 = reply.readString();
                String message = reply.readString();

                // Insufficient disk space only sets the flag read by isInsufficientDiskSpace, and
                // the listener gets no callback for it. Every other code, including unknown codes
                // mapped to Unsupported, goes to dispatchPublishMessage for V2 listeners.
                if (publishMessage == PublishMessage.InsufficientDiskSpace) {
                    insufficientDiskSpace = true;
                } else if (extendedUpdateEventListenerV2 != null) {
                    dispatchPublishMessage(extendedUpdateEventListenerV2, publishMessage, componentType2, message);
                }
                break;
            case EventPublishResult:
                int code2 = reply.readInt();
                if (extendedUpdateEventListenerV2 != null) {
                    extendedUpdateEventListenerV2.onPublishResult(code2);
                }
                break;
            default:
                throw new IllegalStateException("Unknown event: " + event);
        }
    }

    /**
     * Only subject is forwarded, and only to the callbacks that take an argument. Unsupported and
     * InsufficientDiskSpace match no case and produce no callback.
     */
    private static void dispatchPublishMessage(ExtendedUpdateEventListenerV2 listenerV2, PublishMessage msg, String subject, String additional) {
        switch (msg) {
            case SourceSelected:
                listenerV2.onSourceSelected(subject);
                break;
            case FileDownloaded:
                listenerV2.onFileDownloaded(subject);
                break;
            case FileUpdated:
                listenerV2.onFileUpdated(subject);
                break;
            case FileRolledBack:
                listenerV2.onFileRolledBack(subject);
                break;
            case TaskStarted:
                listenerV2.onTaskStarted();
                break;
            case StartInstallFilesForUpdate:
                listenerV2.onStartInstallFilesForUpdate();
                break;
            case ComponentIsNotUpdated:
                listenerV2.onComponentIsNotUpdated(subject);
                break;
            case GeneratingFileListToDownload:
                listenerV2.onGeneratingFileListToDownload();
                break;
            case ConnectionToHost:
                listenerV2.onConnectionToHost(subject);
                break;
            case InvalidSignatire:
                listenerV2.onInvalidSignatire(subject);
                break;
            case ComponentRejectedByProduct:
                listenerV2.onComponentRejectedByProduct(subject);
                break;
            default:
        }
    }

    /**
     * Last value from EventKashellResult, or 0 before any has arrived.
     */
    byte getResultCode() {
        return resultCode;
    }

    /**
     * Null until EventSourceSelected carries a well-formed URL; BaseUpdater.getUpdateUrl reports
     * it.
     */
    URL getSourceUrl() {
        return sourceUrl;
    }

    boolean isInsufficientDiskSpace() {
        return insufficientDiskSpace;
    }

    /**
     * Declaration order is the wire numbering read in dispatch, so inserting or reordering entries
     * changes which event a byte means.
     */
    private enum RemoteEvent {
        EventKashellResult,
        EventSourceSelected,
        EventDownloadError,
        EventUpdateError,
        EventCategoryUpdateError,
        EventProgress,
        EventFileDownload,
        EventApplyOrRestoreUpdateByProduct,
        EventCategoryApplyResult,
        EventPublishMessage,
        EventPublishResult
    }

    /**
     * Also decoded from a byte by ordinal, in EventProgress.
     */
    private enum UpdatePhase {
        ConnectingServer,
        CreatingUpdateList,
        Downloading,
        Installing,
        RollingBack
    }

    private enum TaskState {
        Started,
        Finished
    }

    /**
     * Mapped from explicit codes rather than ordinals. fromCode scans the entries linearly and
     * returns Unsupported for any unlisted code.
     */
    private enum PublishMessage {
        Unsupported(-1),
        InsufficientDiskSpace(4),
        ComponentRejectedByProduct(12),
        InvalidSignatire(17),
        SourceSelected(100),
        FileDownloaded(104),
        FileUpdated(107),
        FileRolledBack(108),
        TaskStarted(110),
        StartInstallFilesForUpdate(112),
        ComponentIsNotUpdated(117),
        GeneratingFileListToDownload(118),
        ConnectionToHost(120);

        private final int value;

        PublishMessage(int value) {
            this.value = value;
        }

        static PublishMessage fromCode(int value) {
            for (PublishMessage m : PublishMessage.values()) {
                if (m.getValue() == value) {
                    return m;
                }
            }

            return Unsupported;
        }

        public int getValue() {
            return value;
        }
    }
}
