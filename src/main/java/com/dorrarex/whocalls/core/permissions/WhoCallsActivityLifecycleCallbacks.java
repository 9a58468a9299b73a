/*
 * Application-wide lifecycle hook: on each resume it cancels the pending UI-leaved signal, asks
 * for additional permissions, reconciles stored permission flags with live grants and initializes
 * cloud messaging; on pause it schedules the UI-leaved signal. Reconciliation compares
 * SettingsStorage flags with PermissionsRepository for groups 0, 1, 2 and 4, publishes each
 * changed code to RuntimePermissionsObserver and stores the new flag. It may also start SDK
 * initialization, call services and phone book loading on the IO scheduler. Losing the screening
 * group outside the exempt activities restarts the task at the first-run wizard.
 */
package com.dorrarex.whocalls.core.permissions;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.dorrarex.whocalls.WhoCallsSdk;
import com.dorrarex.whocalls.core.WhoCallsApp;
import com.dorrarex.whocalls.core.di.Injector;
import com.dorrarex.whocalls.core.mobileservices.CloudMessagingConfigurator;
import com.dorrarex.whocalls.core.navigation.UiLeavedNotifier;
import com.dorrarex.whocalls.core.permissions.repository.PermissionsRepository;
import com.dorrarex.whocalls.core.platform.SettingsStorage;
import com.dorrarex.whocalls.feature.analytics.Analytics;
import com.dorrarex.whocalls.feature.frw.view.FirstRunWizardActivity;
import com.dorrarex.whocalls.feature.permissions.view.PermissionsActivity;
import com.dorrarex.whocalls.sdk.SdkInitializer;
import com.dorrarex.whocalls.sdk.SdkWrapper;
import com.dorrarex.whocalls.services.WhoCallsService;

import io.reactivex.Completable;
import io.reactivex.Scheduler;

import javax.inject.Inject;

import timber.log.Timber;

public class WhoCallsActivityLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
    @Inject
    UiLeavedNotifier uiLeavedNotifier;
    @Inject
    AdditionalPermissionsRequestor additionalPermissionsRequestor;
    @Inject
    RuntimePermissionsObserver runtimePermissionsObserver;
    @Inject
    PermissionsRepository permissionsRepository;
    @Inject
    SettingsStorage settingsStorage;
    @Inject
    SdkWrapper sdkWrapper;
    @Inject
    Analytics analytics;
    @Inject
    SdkInitializer sdkInitializer;
    @Inject
    Scheduler ioScheduler;
    @Inject
    CloudMessagingConfigurator cloudMessagingConfigurator;

    public WhoCallsActivityLifecycleCallbacks() {
        Injector.getAppComponent().inject(this);
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public final void onActivityStarted(Activity activity) {
    }

    /**
     * Reconciliation runs on every resume, so a grant or revoke made while none of the app's
     * activities was in front is seen as soon as one returns.
     */
    @Override
    public final void onActivityResumed(Activity activity) {
        uiLeavedNotifier.cancelUiLeaved();

        additionalPermissionsRequestor.request(activity);

        handleActivityPermissions(activity);

        cloudMessagingConfigurator.init();
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        uiLeavedNotifier.scheduleUiLeaved();
    }

    @Override
    public final void onActivityStopped(Activity activity) {
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
    }

    /**
     * Stored flags are the previous state and repository grants the current one; only groups whose
     * value flipped are acted on. Example: stored screening false, group 0 now granted:
     * isScreeningChanged is true, code 0 is published, the flag becomes true, init is marked
     * pending and initialize(false) is queued.
     */
    private void handleActivityPermissions(Activity activity) {
        final boolean wasContactsEnabled = settingsStorage.isContactsEnabled();
        final boolean wasCallLogEnabled = settingsStorage.isCallLogEnabled();
        final boolean wasScreeningEnabled = settingsStorage.isScreeningEnabled();
        final boolean wasSmsEnabled = settingsStorage.isSmsEnabled();

        // Permission groups: 0 screening, 1 contacts, 2 call log, 4 SMS
        final boolean contactsEnabled = permissionsRepository.hasPermissionGroup(1);
        final boolean callLogEnabled = permissionsRepository.hasPermissionGroup(2);
        final boolean screeningEnabled = permissionsRepository.hasPermissionGroup(0);
        final boolean smsEnabled = permissionsRepository.hasPermissionGroup(4);

        boolean contactsEnableChanged = wasContactsEnabled != contactsEnabled;
        boolean callsEnableChanged = wasCallLogEnabled != callLogEnabled;
        boolean isScreeningChanged = wasScreeningEnabled != screeningEnabled;
        boolean isSmsChanged = wasSmsEnabled != smsEnabled;

        if (isScreeningChanged) {
            runtimePermissionsObserver.publish(0);

            // Re-read after publish(0), whose subscribers run synchronously under PublishSubject,
            // and before the live value overwrites it.
            final boolean lastAppState = settingsStorage.isScreeningEnabled();
            settingsStorage.setScreeningEnabled(screeningEnabled);
            if (screeningEnabled && !lastAppState) {
                settingsStorage.setInitPending(true);
                Timber.tag("SdkWrapper").d("try init SDK after getting Phone permission");
                // Fire-and-forget on ioScheduler: nothing waits for initialize(false), and the
                // pending flag is already set before it runs.
                Completable.fromAction(() -> sdkInitializer.initialize(false))
                        .subscribeOn(ioScheduler).subscribe();
            } else if (!screeningEnabled && lastAppState) {
                analytics.onNoPhonePermission();
            }
        }

        if (callsEnableChanged) {
            runtimePermissionsObserver.publish(2);

            final boolean lastAppState = settingsStorage.isCallLogEnabled();
            settingsStorage.setCallLogEnabled(callLogEnabled);
            // Sync is enabled only on a revoked-to-granted transition; the opposite transition
            // reports onNoContactsPermission.
            if (callLogEnabled && !lastAppState) {
                settingsStorage.enableCallLogSync(true);
            } else if (!callLogEnabled && lastAppState) {
                analytics.onNoContactsPermission();
            }
        }

        // Contacts and SMS changes only publish their code and store the flag here; of the two,
        // only contacts also feeds the restart condition below.
        if (contactsEnableChanged) {
            runtimePermissionsObserver.publish(1);
            settingsStorage.setContactsEnabled(contactsEnabled);
        }

        if (isSmsChanged) {
            runtimePermissionsObserver.publish(4);
            settingsStorage.setSmsEnabled(smsEnabled);
        }

        // SMS is left out, so an SMS-only change never restarts call services or reloads the phone
        // book; nothing here runs until WhoCallsSdk reports it is initialized.
        if (WhoCallsSdk.isInitialized()
                && (contactsEnableChanged || callsEnableChanged || isScreeningChanged)) {
            WhoCallsService.startCallServices(activity.getApplicationContext());

            Completable.fromAction(() -> sdkWrapper.getContactManager().loadPhoneBookInfo())
                    .subscribeOn(ioScheduler).subscribe();
        }

        // Exact class checks, so subclasses are not exempt; PermissionsActivity is exempt only
        // while it is the task root.
        final boolean isFirstRunWizardActivity = activity.getClass() == FirstRunWizardActivity.class;
        final boolean isPermissionsActivity = activity.getClass() == PermissionsActivity.class
                && activity.isTaskRoot();
        final boolean isMainActivity = activity.getClass() == WhoCallsApp.mainActivityClass;
        if (!isMainActivity && !isFirstRunWizardActivity
                && !isPermissionsActivity
                && isScreeningChanged && !screeningEnabled) {
            // Clears the whole task and relaunches at FirstRunWizardActivity, then finishes the
            // current activity.
            Intent launchIntent = new Intent(activity, FirstRunWizardActivity.class);
            launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(launchIntent);
            activity.finish();
        }
    }
}
