/*
 * Checks that the host app's manifest declares what this SDK needs, and whether given components
 * resolve. checkAppManifestDefinitions fetches the package's activities, services and requested
 * permissions in one query and compares them with the static REQUIRED_* tables. It then asks the
 * package manager which receivers answer each required broadcast intent. isReceiverDefined polls
 * the package manager with a pause between attempts, and isSdkServiceDefined resolves an explicit
 * intent for SdkService. The static initializer builds every table once and wraps it unmodifiable.
 */
package com.norsavia.impl;

import android.app.Activity;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageItemInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.net.Uri;

import com.norsavia.AppInstallationReceiver;
import com.norsavia.SdkService;
import com.norsavia.StartReceiver;
import com.norsavia.shared.RetryingPackageQuery;
import com.norsavia.shared.cellmon.FakeActivity;
import com.norsavia.shared.pm_safe_transactions.GetPackageInfoPmSt;
import com.norsavia.shared.pm_safe_transactions.QueryBroadcastReceiversPmSt;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class SdkAppHelper {
    
    /**
     * Pause after each failed attempt in isReceiverDefined, including the last one.
     */
    private static final int DELAY_TIME_MS = 200;

    private static final List<String> REQUIRED_PERMISSIONS;
    private static final List<Class<? extends Service>> REQUIRED_SERVICES;
    private static final List<Class<? extends Activity>> REQUIRED_ACTIVITIES;
    /**
     * Maps each required receiver class to the broadcast intents it must handle. Each intent is
     * checked on its own.
     */
    private static final Map<Class<? extends BroadcastReceiver>, List<Intent>> REQUIRED_RECEIVERS;
    
    static {
        List<Class<? extends Service>> tmpServices = new ArrayList<Class<? extends Service>>();
        tmpServices.add(SdkService.class);
        REQUIRED_SERVICES = Collections.unmodifiableList(tmpServices);
        List<Class<? extends Activity>> tmpActivity = new ArrayList<Class<? extends Activity>>();
        tmpActivity.add(FakeActivity.class);
        REQUIRED_ACTIVITIES = Collections.unmodifiableList(tmpActivity);
        REQUIRED_PERMISSIONS = Collections.unmodifiableList(Arrays.asList(
                android.Manifest.permission.WAKE_LOCK,
                android.Manifest.permission.INTERNET,
                android.Manifest.permission.ACCESS_WIFI_STATE
        ));
        
        Map<Class<? extends BroadcastReceiver>, List<Intent>> mapReceivers = new HashMap<Class<? extends BroadcastReceiver>, List<Intent>>();
        List<Intent> broadcastSdkReceiver = new ArrayList<Intent>();
        broadcastSdkReceiver.add(new Intent("com.avsdk.READY"));
        broadcastSdkReceiver.add(new Intent("com.avsdk.LAUNCH"));
        mapReceivers.put(StartReceiver.class, broadcastSdkReceiver);
        
        // The package-change intents carry a URI with scheme package, so they resolve only to
        // receivers whose filters declare that data scheme.
        Uri appUri = Uri.parse("package://");
        List<Intent> appsInstallReceiver = new ArrayList<Intent>();
        Intent packageAddedIntent = new Intent(Intent.ACTION_PACKAGE_ADDED);
        packageAddedIntent.setData(appUri);
        appsInstallReceiver.add(packageAddedIntent);
        Intent packageChangedIntent = new Intent(Intent.ACTION_PACKAGE_REPLACED);
        packageChangedIntent.setData(appUri);
        appsInstallReceiver.add(packageChangedIntent);
        Intent packageRemovedIntent = new Intent(Intent.ACTION_PACKAGE_REMOVED);
        packageRemovedIntent.setData(appUri);
        appsInstallReceiver.add(packageRemovedIntent);
        mapReceivers.put(AppInstallationReceiver.class, appsInstallReceiver);
        
        // Five intents in total: two for StartReceiver and three for AppInstallationReceiver.
        REQUIRED_RECEIVERS = Collections.unmodifiableMap(mapReceivers);
    }
    
    private SdkAppHelper() {
    }
    
    /**
     * Checks that all required permissions and components are defined
     *
     * @param context app context
     * @return true if all required components and permissions successfully defined, otherwise false
     */
    /*default*/ static boolean checkAppManifestDefinitions(Context context) {
        String packageName = context.getPackageName();
        RetryingPackageQuery<PackageInfo> getPackageInfoWrapper = new RetryingPackageQuery<PackageInfo>();
        // A null PackageInfo leaves all three arrays null, and each of them then counts as one
        // missing group.
        PackageInfo packageInfo = getPackageInfoWrapper.query(context, new GetPackageInfoPmSt(packageName, PackageManager.GET_ACTIVITIES | PackageManager.GET_SERVICES | PackageManager.GET_PERMISSIONS));
        ActivityInfo[] activities = null;
        ServiceInfo[] services = null;
        String[] requestedPermissions = null;
        if (packageInfo != null) {
            activities = packageInfo.activities;
            services = packageInfo.services;
            requestedPermissions = packageInfo.requestedPermissions;
        }
        
        // Counts missing groups and missing receiver intents, and only zero passes. For example,
        // an undeclared SdkService gives 1 and the method returns false.
        int cntNotDeclaredSdkItems = 0;
        if (activities == null || !existAllSdkItems(REQUIRED_ACTIVITIES, activities)) {
            ++cntNotDeclaredSdkItems;
        }
        if (services == null || !existAllSdkItems(REQUIRED_SERVICES, services)) {
            ++cntNotDeclaredSdkItems;
        }
        if (requestedPermissions == null || !existsAllSdkPermissions(requestedPermissions)) {
            ++cntNotDeclaredSdkItems;
        }
        
    
        RetryingPackageQuery<List<ResolveInfo>> packageManagerWrapper = new RetryingPackageQuery<List<ResolveInfo>>();
        for (Map.Entry<Class<? extends BroadcastReceiver>, List<Intent>> mapItem : REQUIRED_RECEIVERS.entrySet()) {
            List<Intent> listReceiverIntents = mapItem.getValue();
            for (Intent intent : listReceiverIntents) {
                boolean defined = false;
                String nameClass = mapItem.getKey().getName();
                // Receivers are resolved per intent and matched by fully qualified class name. A
                // receiver whose filter lacks one of the actions still counts as missing for that
                // intent; for example, an AppInstallationReceiver without the package-removed
                // action adds 1.
                List<ResolveInfo> resolveInfos = packageManagerWrapper.query(context, new QueryBroadcastReceiversPmSt(intent, 0));
                for (ResolveInfo resolveInfo : resolveInfos) {
                    if (resolveInfo.activityInfo.name.equals(nameClass)) {
                        defined = true;
                        break;
                    }
                }

                if (!defined) {
                    ++cntNotDeclaredSdkItems;
                }
            }
        }
        
        return cntNotDeclaredSdkItems == 0;
    }

    /**
     * Check app has permission to do operation you request.
     *
     * @param context      Application context
     * @param permissionId permission id to request
     * @return app has permission of not
     */
    public static boolean checkPermission(Context context, String permissionId) {
        // Also passes when, during an IPC call, the calling process holds the permission.
        return context.checkCallingOrSelfPermission(permissionId) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * @param list     List of sdk components
     * @param sdkItems Defined sdk items in manifest
     * @return true if all components declared
     */
    private static <T> boolean existAllSdkItems(List<Class<? extends T>> list, PackageItemInfo[] sdkItems) {
        int cntFailed = 0;
        for (Class<? extends T> clazz : list) {
            boolean exist = existsPackageItem(sdkItems, clazz.getName());
            if (!exist) {
                ++cntFailed;
            }
        }

        return cntFailed == 0;
    }

    /**
     * True when all three REQUIRED_PERMISSIONS appear in the requested permissions, using exact
     * string matches.
     */
    private static boolean existsAllSdkPermissions(String[] permissions) {
        List<String> permissionsList = Arrays.asList(permissions);
        int notExistsPermsions = 0;
        for (String requiredPerm : REQUIRED_PERMISSIONS) {
            if (!permissionsList.contains(requiredPerm)) {
                ++notExistsPermsions;
            }
        }
        
        return notExistsPermsions == 0;
    }
    
    /**
     * Linear search over fully qualified names; an empty array gives false.
     */
    private static boolean existsPackageItem(PackageItemInfo[] packageItemInfo, String name) {
        boolean result = false;
        for (PackageItemInfo item : packageItemInfo) {
            if (name.equals(item.name)) {
                result = true;
                break;
            }
        }
        
        return result;
    }

    /**
     * Returns true as soon as any receiver resolves for an explicit intent to clazz; a null
     * context or package manager counts as a failed attempt. Each failed pass adds at least one to
     * failedAttempts, so a finished loop always ends with false, and so does totalAttemts 0. For
     * example, 3 failed attempts sleep 3 × 200 ms, about 600 ms, on the calling thread.
     */
    public static boolean isReceiverDefined(final Context context, final Class<? extends BroadcastReceiver> clazz, final int totalAttemts) {
        int failedAttempts = 0;
        boolean isReceiverDefined = true;

        for (int attempt = 0; attempt < totalAttemts; ++attempt) {

            if (context != null) {

                final PackageManager pm = context.getPackageManager();
                if (pm != null) {
                    List<ResolveInfo> receivers = pm.queryBroadcastReceivers(new Intent(context, clazz), PackageManager.MATCH_DEFAULT_ONLY);
                    if (receivers.size() > 0) {
                        return isReceiverDefined;
                    }
                }
            }

            ++failedAttempts;
            try {
                Thread.sleep(DELAY_TIME_MS);
            } catch (InterruptedException e) {
                // An interrupt cuts the pause short and counts as an extra failure, but the loop
                // carries on.
                ++failedAttempts;
            }
        }
        
        if (failedAttempts >= totalAttemts) {
            isReceiverDefined = false;
        }
        
        return isReceiverDefined;
    }

    /**
     * Checks whether sdk service defined on app.
     * @param context Application context
     * @return {@code true} if defined, otherwise {@code false}
     */
    public static boolean isSdkServiceDefined(Context context) {
        return isServiceDefined(context, SdkService.class);
    }

    private static boolean isServiceDefined(Context context, Class<? extends Service> clazz) {

        Intent intent = new Intent(context, clazz);
        // True when at least one service resolves for an explicit intent to clazz, which requires
        // a manifest declaration.
        List<ResolveInfo> resolveInfo = context.getPackageManager().queryIntentServices(intent, PackageManager.MATCH_DEFAULT_ONLY);
        
        return resolveInfo.size() > 0;

    }
}
