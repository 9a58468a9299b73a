package com.dorrarex.components.accessibility;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.net.Uri;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Keeps a set of installed package names and reports every add or remove broadcast to the
 * callback.
 */
class PackageChangeReceiver extends BroadcastReceiver {
    private final PackageChangeCallback callback;
    /**
     * The set is written on the executor thread and read from other threads, hence the
     * synchronized wrapper.
     */
    private final Set<String> installedPackages = Collections.synchronizedSet(new HashSet<String>());
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    interface PackageChangeCallback {
        void onPackagesChanged();
    }

    PackageChangeReceiver(PackageChangeCallback callback) {
        this.callback = callback;
    }

    String[] getPackageNames() {
        // Returns null rather than an empty array when no packages are known, which in service
        // info means all packages.
        return installedPackages.isEmpty() ? null : installedPackages.toArray(
                new String[installedPackages.size()]);
    }

    /**
     * Prefetches available package names, subscribes to installation/uninstallation events.
     *
     * @param context A context to use for the event subscribing.
     */
    void register(Context context) {
        List<ApplicationInfo> packages = context.getPackageManager()
                .getInstalledApplications(0);
        for (ApplicationInfo applicationInfo : packages) {
            installedPackages.add(applicationInfo.packageName);
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_PACKAGE_ADDED);
        filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        // Package broadcasts carry a "package:" data URI, so a filter without this scheme would
        // not match them.
        filter.addDataScheme("package");
        context.getApplicationContext().registerReceiver(this, filter);
    }

    @Override
    public void onReceive(Context context, final Intent intent) {
        final String action = intent.getAction();
        final Uri data = intent.getData();
        // The single-thread executor applies changes in arrival order, off the main thread.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (data != null) {
                    // For "package:name", the scheme-specific part is the package name.
                    String packageName = data.getEncodedSchemeSpecificPart();
                    if (Intent.ACTION_PACKAGE_ADDED.equals(action)) {
                        installedPackages.add(packageName);
                    } else if (Intent.ACTION_PACKAGE_REMOVED.equals(action)) {
                        installedPackages.remove(packageName);
                    }
                }
                // The callback runs even when the intent carries no data.
                if (callback != null) {
                    callback.onPackagesChanged();
                }
            }
        });
    }
}
