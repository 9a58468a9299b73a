/*
 * Drives bases updates, recovery, last-update-date queries and cancellation against a remote
 * updater object reached over RPC. Each operation goes through makeRequest, which opens a
 * connection, creates the remote instance, hands a request to an UpdaterRequester callback and
 * releases everything afterwards. The first int in each request picks the operation: 1 update, 0
 * recovery, 3 last date, 2 cancel. While doPerformUpdate runs, the dispatcher and proxy sit in
 * volatile fields so getUpdateServer and cancelUpdate can reach the running update; both are
 * cleared when it ends. The dispatcher's kashell code is mapped to listener codes and
 * UpdaterConfiguratorImpl statuses.
 */
package com.norsavia.updater.impl;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.dorrarex.components.io.IOUtils;
import com.dorrarex.components.updater.UpdaterDataSupplier;
import com.dorrarex.components.utils.StringUtils;
import com.norsavia.internal.NorsaViaConfigurator;
import com.norsavia.internal.updater.ProductUpdateApplier;
import com.norsavia.license.SdkLicenseViolationException;
import com.norsavia.remoting.Host;
import com.norsavia.remoting.HostCachedFactory;
import com.norsavia.remoting.IObject;
import com.norsavia.remoting.IParamsReader;
import com.norsavia.remoting.IRequest;
import com.norsavia.remoting.ProxyObject;
import com.norsavia.remoting.RemoteClient;
import com.norsavia.remoting.network.IConnection;
import com.norsavia.sdkstatus.SdkStatus;
import com.norsavia.shared.ProcessUtils;
import com.norsavia.updater.CrashHandler;
import com.norsavia.updater.UpdateEventListener;
import com.norsavia.updater.UpdaterConfiguration;
import com.norsavia.updater.setup.UpdateStatusListener;
import com.norsavia.updater.setup.UpdaterSetup;
import com.rpc.RemoteProcedureCall;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public final class UpdaterImpl extends UpdaterImplBase {
    private static final String TAG = UpdaterImpl.class.getSimpleName();
    /**
     * Subfolder of the bases root; checkRecover contacts the remote side only when it exists and
     * lists at least one entry.
     */
    private static final String RECOVERY_FOLDER_NAME = "r";

    /**
     * Supplies the bases root path sent with every update start request.
     */
    public interface InfoProvider {
        String getRootPathToBases();
    }

    /**
     * Both fields are set inside the update callback and cleared in doPerformUpdate's finally;
     * cancelUpdate needs both to be non-null.
     */
    private volatile UpdateEventsDispatcher mDispatcher;
    private volatile ProxyObject mProxy;
    private final InfoProvider mInfoProvider;

    public UpdaterImpl(final InfoProvider infoProvider) {
        mInfoProvider = infoProvider;
    }

    /**
     * Overwrites the statics inherited from UpdaterImplBase for all instances; only requests built
     * afterwards pick up the new names.
     */
    public static void setKsnFileNames(final String ksnClientXms, final String ksnHelperXms, final String ksnKeyFile) {
        sKsnClientXms = ksnClientXms;
        sKsnHelperXms = ksnHelperXms;
        sKsnKeyFile = ksnKeyFile;
    }

    @Override
    protected void doPerformUpdate(String serverPath,
                                   String tag,
                                   UpdateCategory updateComponents,
                                   final UpdateEventListener listener,
                                   final List<ProductUpdateApplier> productUpdateAppliers,
                                   final String socketAddress) throws SdkLicenseViolationException {
        try {
            // Codes 0 and -1 go to the listener before any connection is attempted, and their
            // return values are ignored.
            listener.onUpdateEvent(0, 0);
            listener.onUpdateEvent(-1, 0);
            final String finalServerPath = serverPath;
            final String finalTag = tag;
            // The callback's boolean is discarded here; when no connection can be made,
            // makeRequest returns false and the listener gets no further events.
            makeRequest(new UpdaterRequester() {
                @Override
                public boolean makeRequest(final Host host,
                                           final IRequest startUpdateReq,
                                           final ProxyObject finderObject) {
                    // The dispatcher is created and attached before the request is sent, so events
                    // the remote side raises during the update reach it.
                    mDispatcher = new UpdateEventsDispatcher(productUpdateAppliers, listener);
                    mProxy = finderObject;
                    final IObject remoteUpdateDispatcher = host.attachDispatcher(mDispatcher);
                    // The order of the puts is the request layout the remote reader expects:
                    // operation, server path, test flag, bases root, filter, app id, session id,
                    // installation id, app version, license number, categories, ksn files,
                    // dispatcher, socket flag and address. Changing one side alone breaks the
                    // exchange.
                    startUpdateReq.putInt(1);
                    startUpdateReq.putString(StringUtils.isEmpty(finalServerPath) ? "" : finalServerPath);
                    startUpdateReq.putBoolean(NorsaViaConfigurator.getKashellTest());
                    startUpdateReq.putString(mInfoProvider.getRootPathToBases());
                    startUpdateReq.putString(getUpdaterFilter(finalTag));
                    final UpdaterDataSupplier dataSupplier = UpdaterConfiguration.getDataSupplier();
                    startUpdateReq.putInt(dataSupplier.getAppId());
                    startUpdateReq.putShort(dataSupplier.getSessionId());
                    startUpdateReq.putString(dataSupplier.getInstallationId());
                    startUpdateReq.putString(dataSupplier.getAppVersion());
                    startUpdateReq.putString(dataSupplier.getLicenseNumber());
                    startUpdateReq.putList(toCategoriesList(productUpdateAppliers));
                    startUpdateReq.putList(getKsnFiles());
                    startUpdateReq.putObject(remoteUpdateDispatcher);
                    // A missing socket address is sent as false plus an empty string, so the
                    // string field is always present.
                    startUpdateReq.putBoolean(socketAddress != null);
                    startUpdateReq.putString(socketAddress != null ? socketAddress : "");
                    final IParamsReader answer = startUpdateReq.send();
                    final int updateResult;
                    // A false first field means no result was returned: updateResult becomes -1,
                    // and no status is broadcast or sent to the listener.
                    if (answer.getBoolean()) {
                        updateResult = answer.getInt();
                        // Read after send returns, so it holds the last EventKashellResult
                        // received, or 0 if none arrived.
                        final byte kashellResult = mDispatcher.getKashellResult();

                        final UpdaterConfiguratorImpl updaterConfigurator = UpdaterConfiguratorImpl.getInstance();

                        final int kavUpdaterResult;
                        // Each code maps to a listener result and a broadcast status; for example,
                        // KASHELL_BASES_CORRUPTED (-6) gives code 3 with 6, status BasesCorrupted,
                        // then code 4 with 6. Only OK and corrupted send code 3, and NEED_REBOOT
                        // counts as a failure with result 2.
                        switch (kashellResult) {
                            case UpdateEventsDispatcher.KASHELL_RES_OK:
                                kavUpdaterResult = 0;
                                listener.onUpdateEvent(3, kavUpdaterResult);
                                updaterConfigurator.notifyUpdateStatus(UpdateStatusListener.UpdateStatus.Success);
                                break;
                            case UpdateEventsDispatcher.KASHELL_NOTHING_TO_UPDATE:
                                kavUpdaterResult = 1;
                                updaterConfigurator.notifyUpdateStatus(UpdateStatusListener.UpdateStatus.NoNewBases);
                                break;
                            case UpdateEventsDispatcher.KASHELL_BASES_CORRUPTED:
                                kavUpdaterResult = 6;
                                listener.onUpdateEvent(3, kavUpdaterResult);
                                updaterConfigurator.notifyUpdateStatus(UpdateStatusListener.UpdateStatus.BasesCorrupted);
                                break;
                            case UpdateEventsDispatcher.KASHELL_UPDATE_CANCELED:
                                kavUpdaterResult = 3;
                                updaterConfigurator.notifyUpdateStatus(UpdateStatusListener.UpdateStatus.Cancelled);
                                break;
                            case UpdateEventsDispatcher.KASHELL_FAIL:
                            case UpdateEventsDispatcher.KASHELL_LICENSE_ERROR:
                            case UpdateEventsDispatcher.KASHELL_NEED_REBOOT:
                            case UpdateEventsDispatcher.KASHELL_UPDATE_FAILED:
                            case UpdateEventsDispatcher.KASHELL_INVALID_PATH:
                                kavUpdaterResult = 2;
                                updaterConfigurator.notifyUpdateStatus(UpdateStatusListener.UpdateStatus.Failed);
                                break;
                            case UpdateEventsDispatcher.KASHELL_NO_DISK_SPACE_ERROR:
                                kavUpdaterResult = 7;
                                updaterConfigurator.notifyUpdateStatus(UpdateStatusListener.UpdateStatus.Failed);
                                break;
                            default:
                                // The exception leaves makeRequest, whose finally still releases
                                // the proxy, remote client and connection, and then
                                // doPerformUpdate clears its fields.
                                throw new IllegalStateException("Unknown kashell code: " + mDispatcher.getKashellResult());
                        }

                        listener.onUpdateEvent(4, kavUpdaterResult);
                    } else {
                        updateResult = -1;
                    }

                    // This tests the int from the answer, not kavUpdaterResult, so only a zero
                    // answer clears the corrupted or re-unpacked state through CrashHandler.
                    if (updateResult == 0) {
                        // if update is successful and there was bases corrupted status, hide this status
                        if ((UpdaterSetup.getSdkLocalStatus().getAvEngineStatus()
                                == SdkStatus.AvBasesCorrupted
                                || CrashHandler.basesReUnpacked())) {
                            CrashHandler.updateSucceeded();
                        }
                    }
                    // True means the update reported a non-zero result or no result at all.
                    return updateResult != 0;
                }
            });
        } finally {
            mDispatcher = null;
            mProxy = null;
        }
    }

    /**
     * Returns true when there is nothing to recover: no folder, an empty folder, or a listing that
     * returns null. Otherwise it returns the remote recovery result, which is false when no
     * connection is made, the answer has no result, or the result is non-zero.
     */
    public boolean checkRecover(final String basesRoot) {
        final File recoveryFolder = new File(basesRoot, RECOVERY_FOLDER_NAME);
        if (recoveryFolder.exists()) {
            final String[] list = recoveryFolder.list();
            if (list != null && list.length > 0) {

                boolean isOk = makeRequest(new UpdaterRequester() {
                    @Override
                    public boolean makeRequest(final Host host,
                                               final IRequest recoveryRequest,
                                               final ProxyObject proxyObject) {
                        recoveryRequest.putInt(0);
                        recoveryRequest.putString(basesRoot);

                        final IParamsReader answer = recoveryRequest.send();
                        final boolean updateResult;
                        if (answer.getBoolean()) {
                            updateResult = answer.getInt() == 0;
                        } else {
                            updateResult = false;
                        }
                        return updateResult;
                    }
                });
                return isOk;
            }
        }
        return true;
    }

    /**
     * @return latest update date
     */
    public Date getLastUpdateDate() {
        // A one-element array lets the anonymous callback store the answer; if the request fails,
        // the value stays 0 and the returned Date is the epoch.
        final long[] latestDate = {0L};
        makeRequest(new UpdaterRequester() {
            @Override
            public boolean makeRequest(final Host host,
                                       final IRequest request,
                                       final ProxyObject updaterObject) {
                boolean success = false;
                request.putInt(3);
                final IParamsReader answer = request.send();

                if (answer.getBoolean()) {
                    latestDate[0] = answer.getLong();
                    success = true;
                }

                return success;
            }
        });

        return new Date(latestDate[0]);
    }

    @Override
    public URL getUpdateServer() {
        // Null whenever no update is in progress, because doPerformUpdate clears the dispatcher in
        // its finally.
        return mDispatcher == null ? null : mDispatcher.getUpdateServer();
    }

    public void cancelUpdate() {
        // The volatile fields are copied once, so the null checks and the request use the same
        // pair even if the update ends meanwhile.
        final ProxyObject proxy = mProxy;
        final UpdateEventsDispatcher dispatcher = mDispatcher;
        if (proxy != null && dispatcher != null) {
            // The cancel goes out on the running update's own proxy; the int in the answer is read
            // only to consume it.
            final IRequest cancelRequest = proxy.createRequest();
            cancelRequest.putInt(2);
            final IParamsReader answer = cancelRequest.send();
            if (answer.getBoolean()) {
                answer.getInt();
            }
        }
    }

    private interface UpdaterRequester {
        boolean makeRequest(final Host host,
                            final IRequest request,
                            final ProxyObject object);
    }

    /**
     * An IOException while connecting yields false, and every other exception propagates. The
     * finally releases whatever was created, in reverse order of creation, whichever way the call
     * ends.
     */
    private static boolean makeRequest(final UpdaterRequester updaterRequester) {
        final RemoteProcedureCall rpcCall = RemoteProcedureCall.getInstance();
        final Host host = HostCachedFactory.getHost();
        IConnection connection = null;
        RemoteClient remote = null;
        ProxyObject proxy = null;

        try {
            try {
                // An IOException means no connection, and the request counts as failed.
                connection = rpcCall.getConnectionFactory().getConnection(rpcCall.getServerSocketAddress(), host);
            } catch (final IOException rethrown) {
                // no connection, so the host is not connected
                return false;
            }
            remote = host.connect(connection);
            // Asks the remote host for an instance named after this class; the proxy also serves
            // as the object passed to the callback.
            proxy = (ProxyObject) remote.createInstance(UpdaterImpl.class.getName());
            return updaterRequester.makeRequest(host, proxy.createRequest(), proxy);
        } finally {
            ProcessUtils.releaseQuietly(proxy);
            ProcessUtils.releaseQuietly(remote);
            IOUtils.closeQuietly(connection);
        }
    }

    /**
     * The order is client file, helper file, then key file, matching what the remote reader
     * expects; the values are the static names at call time.
     */
    private static List<String> getKsnFiles() {
        final List<String> result = new ArrayList<>();
        result.add(sKsnClientXms);
        result.add(sKsnHelperXms);
        result.add(sKsnKeyFile);
        return result;
    }

    @NonNull
    private static List<String> toCategoriesList(@Nullable final List<ProductUpdateApplier> productUpdateApplierList) {
        final List<String> categories;
        if (productUpdateApplierList == null) {
            categories = new ArrayList<>(0);
        } else {
            categories = new ArrayList<>(productUpdateApplierList.size());
            for (final ProductUpdateApplier productUpdateApplier : productUpdateApplierList) {
                Collections.addAll(categories, productUpdateApplier.getComponentNames());
            }
        }
        return categories;
    }

    /**
     * Builds colon-separated key=value pairs; the lowercased architecture fills both Arch and
     * SysArch, and updateSrc goes last as ComponentID.
     */
    private static String getUpdaterFilter(String updateSrc) {
        final UpdaterDataSupplier updaterData = UpdaterConfiguration.getDataSupplier();

        final String arch = updaterData.getArchitecture().toLowerCase(Locale.getDefault());
        final StringBuilder builder = new StringBuilder();
        builder.append("Arch=").append(arch);
        builder.append(":SysArch=").append(arch);
        builder.append(":Lang=").append(updaterData.getLanguage());
        builder.append(":App=").append(updaterData.getApplicationId());
        builder.append(":OS=").append(updaterData.getOs());
        builder.append(":Target=").append(updaterData.getTarget());
        builder.append(":ComponentID=").append(updateSrc);
        return builder.toString();
    }
}
