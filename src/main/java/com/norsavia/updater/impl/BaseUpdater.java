/*
 * Runs updater operations against a remote updater object. Each operation wraps its request in a
 * RemoteCall and passes it to runRemote. runRemote opens a fresh connection, creates the remote
 * object, runs the call and releases everything. A RemoteCall writes an integer opcode and its
 * arguments, waits for the reply, and reads a leading success flag before any payload. The
 * strategy field holds the RemoteEventHandler whose source URL getUpdateUrl reports, and
 * removeComponent clears it. Subclasses supply startUpdate and can build requests with
 * getComponentNames, buildRequestParams and flattenComponentIds.
 */
package com.norsavia.updater.impl;

import com.norsavia.remoting.Call;
import com.norsavia.remoting.Reply;
import com.norsavia.remoting.RemoteFactory;
import com.norsavia.remoting.ReferenceMap;
import com.norsavia.remoting.ReferenceMapFactory;
import com.norsavia.remoting.RemoteObject;
import com.norsavia.shared.ProcessUtils;
import com.norsavia.updater.UpdaterFactory;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.annotation.Nonnull;

import unnamed.AppComponents;
import unnamed.RemoteConnection;
import unnamed.UpdatableComponent;

public abstract class BaseUpdater implements UpdateBackend {
    protected NameProvider config;
    protected UpdateManager.UpdateParams names;

    protected volatile RemoteObject remoting;
    /**
     * Volatile, so a handler set on one thread is seen by getUpdateUrl on another. It is null when
     * no handler is held.
     */
    protected volatile RemoteEventHandler strategy;

    protected BaseUpdater(@Nonnull NameProvider config, @Nonnull UpdateManager.UpdateParams names) {
        this.config = config;
        this.names = names;
    }

    @Override
    public boolean removeComponent(final String componentName) {
        // Only the r subfolder of componentName is checked. If it is missing or lists no files,
        // the method returns true without contacting the remote side.
        File componentDir = new File(componentName, "r");
        if (!componentDir.exists()) {
            return true;
        }

        String[] fileNames = componentDir.list();
        // File.list returns null when the path is not a directory or cannot be read, and that case
        // is handled like an empty folder.
        if (fileNames == null || fileNames.length <= 0) {
            // Nothing to remove
            return true;
        }

        RemoteCall remoteCall = new RemoteCall() {
            @Override
            public boolean invoke(ReferenceMap values, Call call, RemoteObject remoteObject) {
                // Sends opcode 0 and then the name. Status stays -1 unless the reply's first
                // boolean reports success, so only an explicit status of 0 counts as removed.
                call.writeInt(0);
                call.writeString(componentName);

                Reply reply = call.awaitReply();
                int status = -1;
                if (reply.readBoolean()) {
                    status = reply.readInt();
                }

                return status == 0;
            }
        };

        boolean result = runRemote(remoteCall);
        // Clearing the handler makes getUpdateUrl return null afterwards.
        strategy = null;
        return result;
    }

    @Override
    public URL getUpdateUrl() {
        RemoteEventHandler s = strategy;
        return s == null ? null : strategy.getSourceUrl();
    }

    @Override
    public Date getLastUpdateDate() {
        // A one-element array lets the anonymous RemoteCall store the value. If the reply flags
        // failure, it stays 0 and the result is new Date(0), the epoch.
        final long[] lastDate = {0L};

        runRemote(new RemoteCall() {
            @Override
            public boolean invoke(ReferenceMap values, Call call, RemoteObject remoteObject) {
                call.writeInt(3);
                Reply reply = call.awaitReply();
                if (!reply.readBoolean()) {
                    return false;
                }

                lastDate[0] = reply.readLong();
                return true;
            }
        });

        return new Date(lastDate[0]);
    }

    protected List<String> getComponentNames() {
        List<String> list = new ArrayList<>();

        list.add(names.getBasesName());
        list.add(names.getLocalName());
        list.add(names.getGlobalName());

        return list;
    }

    /**
     * Builds a colon-separated key=value string, and the lowercased architecture fills both Arch
     * and SysArch. Example: architecture ARM64 and componentId c1 give
     * Arch=arm64:SysArch=arm64:…:ComponentID=c1. Lowercasing uses the default locale.
     */
    protected String buildRequestParams(String componentId) {
        com.dorrarex.components.updater.UpdaterSettings updater = UpdaterFactory.createUpdater();
        String arch = updater.getArchitecture().toLowerCase(Locale.getDefault());
    
        return String.format("Arch=%s" +
            ":SysArch=%s" +
            ":Lang=%s" +
            ":App=%s" +
            ":OS=%s" +
            ":Target=%s" +
            ":ComponentID=%s",
        arch, arch,
        updater.getLanguage(),
        updater.getApplication(),
        updater.getOs(),
        updater.getTarget(),
        componentId);
    }

    /**
     * Every call opens its own connection, factory and remote object, so a RemoteCall may only use
     * what invoke is handed. An IOException while connecting or creating the object becomes a
     * RuntimeException, and exceptions from invoke propagate unchanged. In every case the finally
     * block releases the object, then the factory, then closes the connection.
     */
    protected boolean runRemote(RemoteCall remoteCall) {
        boolean result;

        RemoteConnection remoteConnection = null;
        ReferenceMap tempReferences = null;
        RemoteFactory remoteFactory = null;
        RemoteObject remoteObject = null;

        AppComponents appComponents = AppComponents.getInstance2();

        try {
            tempReferences = ReferenceMapFactory.create();
            remoteConnection = appComponents
                .getDelegate()
                .connect(appComponents.getRemotingValue(), tempReferences);
            remoteFactory = tempReferences.createFactory(remoteConnection);
            remoteObject = (RemoteObject) remoteFactory.createObject("com.norsavia.updater.impl.UpdaterImpl");
            result = remoteCall.invoke(tempReferences, remoteObject.newCall(), remoteObject);

        } catch (IOException e) {
            throw new RuntimeException("Failed to create UpdateStrategy", e);
        } finally {
            ProcessUtils.releaseQuietly(remoteObject);
            ProcessUtils.releaseQuietly(remoteFactory);
            com.dorrarex.components.io.IOUtils.closeQuietly(remoteConnection);
        }
        return result;
    }

    /**
     * Concatenates every component's ids in list order and keeps duplicates. A null list yields a
     * new empty list rather than null.
     */
    protected List<String> flattenComponentIds(List<UpdatableComponent> components) {
        if (components == null) {
            return new ArrayList<>(0);
        }

        List<String> ids = new ArrayList<>(components.size());
        for (UpdatableComponent component : components) {
            Collections.addAll(ids, component.getComponentIds());
        }

        return ids;
    }

    @Override
    public String mapComponentName(String featureName) {
        return featureName;
    }
    
    /**
     * One remote request. It writes an opcode and arguments to call, awaits the reply, and returns
     * whether it succeeded; runRemote returns that value.
     */
    protected interface RemoteCall {
        public boolean invoke(ReferenceMap values, Call call, RemoteObject remoteObject);
    }

    public interface NameProvider {
        String getName();
    }
}
