/*
 * Receives events from the remote updater through handleEvent: the first byte selects the event by
 * CallbackTypes ordinal, and the remaining fields are read in a fixed order per event. The kashell
 * result and selected server URL are stored for UpdaterImpl to read once its start request
 * returns. Progress, download and apply events are forwarded to the UpdateEventListener, with
 * extra callbacks only when it is an ExtendedUpdateEventListener. Replies go into outParams: a
 * true boolean when the listener accepts a step, or an int result for product apply events, which
 * run the first ProductUpdateApplier that claims the product.
 */
package com.norsavia.updater.impl;

import com.norsavia.internal.ExtendedUpdateEventListener;
import com.norsavia.internal.UpdaterFileInfo;
import com.norsavia.internal.updater.ProductUpdateApplier;
import com.norsavia.remoting.IDispatcher;
import com.norsavia.remoting.IParamsReader;
import com.norsavia.remoting.IParamsWriter;
import com.norsavia.updater.UpdateEventListener;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Arrays;
import java.util.List;

public class UpdateEventsDispatcher implements IDispatcher {

    private static final String TAG = UpdateEventsDispatcher.class.getSimpleName();

    /**
     * Results of applying a product update
     */
    private static final int UPDATE_CORRECT = 0;
    /**
     * These ints are written back with putInt for EventApplyOrRestoreUpdateByProduct;
     * UPDATE_FAILED is also the reply when no applier matches.
     */
    private static final int UPDATE_BASES_CORRUPTED = 1;
    private static final int UPDATE_FAILED = 2;

    /**
     * Kashell results, that external var get on the event
     * EventKashellResult
     */
    static final byte KASHELL_RES_OK = 0;
    /**
     * UpdaterImpl switches on these against the byte stored from EventKashellResult and throws on
     * any other value, so a new code needs a case there too.
     */
    static final byte KASHELL_NOTHING_TO_UPDATE = 1;
    static final byte KASHELL_NEED_REBOOT = 2;
    static final byte KASHELL_FAIL = -3;
    static final byte KASHELL_LICENSE_ERROR = -4;
    static final byte KASHELL_UPDATE_FAILED = -5;
    static final byte KASHELL_BASES_CORRUPTED = -6;
    static final byte KASHELL_UPDATE_CANCELED = 100;
    static final byte KASHELL_INVALID_PATH = -10;
    /**
     * No disk space error code
     */
    static final byte KASHELL_NO_DISK_SPACE_ERROR = -101;

    /**
     * Ordinals must match the bytes the remote side sends; reordering or inserting constants
     * changes which branch runs, and a byte outside the range throws
     * ArrayIndexOutOfBoundsException. The same holds for UpdateState and DownloadStatus below.
     */
    private enum CallbackTypes {
        EventKashellResult,
        EventSourceSelected,
        EventDownloadError,
        EventUpdateError,
        EventCategoryUpdateError,
        EventProgress,
        EventFileDownload,
        EventApplyOrRestoreUpdateByProduct,
        EventCategoryApplyResult
    }

    private enum UpdateState {
        ConnectingServer,
        CreatingUpdateList,
        Downloading,
        Installing,
        RollingBack
    }

    private enum DownloadStatus {
        Started,
        Finished
    }

    private final UpdateEventListener mUpdateListener;
    private final List<ProductUpdateApplier> mProductUpdateAppliers;

    /**
     * Volatile so a value set while handling an event is seen by the thread that later calls
     * getKashellResult; the default 0 equals KASHELL_RES_OK, so if no result event arrives,
     * success is reported.
     */
    private volatile byte mKashellResult;
    private volatile URL mServerUrl;
    /**
     * Holds the state from the previous EventProgress so a Downloading-to-Installing step can be
     * detected; it is null before the first progress event.
     */
    private UpdateState mState;

    UpdateEventsDispatcher(final List<ProductUpdateApplier> productUpdateAppliers,
                           final UpdateEventListener listener) {
        mProductUpdateAppliers = productUpdateAppliers;
        mUpdateListener = listener;
    }

    byte getKashellResult() {
        return mKashellResult;
    }

    URL getUpdateServer() {
        return mServerUrl;
    }

    @Override
    public void handleEvent(final IParamsReader inParams,
                            final IParamsWriter outParams) {
        final CallbackTypes eventType = CallbackTypes.values()[inParams.getByte()];
        switch (eventType) {
            case EventKashellResult:
                mKashellResult = inParams.getByte();
                break;
            case EventSourceSelected:
                final String url = inParams.getString();
                try {
                    // A malformed URL is rethrown unchecked before any reply is written, and
                    // mServerUrl keeps its old value.
                    mServerUrl = new URL(url);
                    final boolean serverAccepted;
                    // The code-1 query is made only when the code-5 query returns false; if both
                    // return false nothing is written to outParams.
                    serverAccepted = mUpdateListener.onUpdateEvent(5, 0)
                            || mUpdateListener.onUpdateEvent(1, 0);
                    if (serverAccepted) {
                        outParams.putBoolean(true);
                    }
                } catch (MalformedURLException e) {
                    throw new RuntimeException(e);
                }
                break;
            case EventDownloadError:
                final String categoryError = inParams.getString();
                if (mUpdateListener instanceof ExtendedUpdateEventListener) {
                    // The failed category is reported as a file name with an empty second field
                    // and code 44, the same callback that a finished download uses with code 41.
                    final UpdaterFileInfo fileInfo = new UpdaterFileInfo(categoryError, "");
                    ((ExtendedUpdateEventListener) mUpdateListener).onFileDownloaded(fileInfo, 44);
                }
                break;
            case EventUpdateError:
                final String error = inParams.getString();
                break;
            case EventCategoryUpdateError:
                final String categoryUpdateError = inParams.getString();
                break;
            case EventProgress:
                final UpdateState updateState = UpdateState.values()[inParams.getByte()];
                final int percentCompleted = inParams.getInt();
                // A reply can hold two booleans in one event: for example, previous state
                // Downloading, new state Installing, and listener true for both codes 2 and -1
                // gives two true values in outParams.
                if (mState == UpdateState.Downloading
                        && updateState == UpdateState.Installing
                        && mUpdateListener.onUpdateEvent(2, 0)) {
                    outParams.putBoolean(true);
                }
                // The stored state is replaced before the -1 query, so the next progress event
                // compares against this one whether or not the listener allows it.
                mState = updateState;
                final boolean allowed = mUpdateListener.onUpdateEvent(-1, 0);
                if (allowed) {
                    outParams.putBoolean(true);
                }
                break;
            case EventFileDownload:
                final DownloadStatus downloadStatus = DownloadStatus.values()[inParams.getByte()];
                final String fileName = inParams.getString();
                // Started events are still read in full so the name field is consumed, but only
                // Finished is reported.
                if (downloadStatus == DownloadStatus.Finished) {
                    if (mUpdateListener instanceof ExtendedUpdateEventListener) {
                        final UpdaterFileInfo fileInfo = new UpdaterFileInfo(fileName, "");
                        ((ExtendedUpdateEventListener) mUpdateListener)
                                .onFileDownloaded(fileInfo, 41);
                    }
                }
                break;

            case EventApplyOrRestoreUpdateByProduct:
                final String productName = inParams.getString();
                final String bpeForJarArgs = inParams.getString();
                final boolean doApply = inParams.getBoolean();
                // Starts as failed, so a null applier list or no applier listing productName
                // replies 2.
                int applyResult = UPDATE_FAILED;
                if (mProductUpdateAppliers == null) {
                    outParams.putInt(applyResult);
                    break;
                }
                for (ProductUpdateApplier updateApplier : mProductUpdateAppliers) {

                    String[] componentNames = updateApplier.getComponentNames();

                    // Only the first applier whose component names include productName runs; the
                    // break after it stops the search.
                    if (Arrays.asList(componentNames).contains(productName)) {
                        boolean res;
                        final File bpeForJar = new File(bpeForJarArgs);
                        if (doApply) {
                            // A non-zero return from the applier counts as bases corrupted: for
                            // example, doApply returning 3 makes res true, reports code 6 to the
                            // listener and writes 1; a return of 0 writes 0 and reports 0.
                            res = updateApplier.doApply(bpeForJar) != 0;
                        } else {
                            res = updateApplier.doRestoreApply(bpeForJar) != 0;
                        }
                        if (res) {
                            if (mUpdateListener instanceof ExtendedUpdateEventListener) {
                                ((ExtendedUpdateEventListener) mUpdateListener)
                                        .onComponentApplied(new String[]{productName}, 6);
                            }
                            applyResult = UPDATE_BASES_CORRUPTED;
                        } else {
                            applyResult = UPDATE_CORRECT;
                            if (mUpdateListener instanceof ExtendedUpdateEventListener) {
                                ((ExtendedUpdateEventListener) mUpdateListener)
                                        .onComponentApplied(new String[]{productName}, UPDATE_CORRECT);
                            }
                        }
                        break;
                    }
                }
                // Exactly one int is written for every apply event, whether an applier matched or
                // not.
                outParams.putInt(applyResult);
                break;
            case EventCategoryApplyResult:
                final String name = inParams.getString();
                // The failure code is passed to the listener unchanged, alongside the single
                // category name.
                final int failureCode = inParams.getInt();
                if (mUpdateListener instanceof ExtendedUpdateEventListener) {
                    ((ExtendedUpdateEventListener) mUpdateListener).onComponentApplied(new String[]{name}, failureCode);
                }
                break;
            default:
                // Reached only if a constant is added to CallbackTypes without a case here, since
                // values() indexing already rejects out-of-range bytes.
                throw new IllegalStateException("Unknown event: " + eventType);
        }
    }

}
