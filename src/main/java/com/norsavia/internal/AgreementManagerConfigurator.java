package com.norsavia.internal;

import android.content.Context;
import android.os.Build;

import com.dorrarex.components.statistics.AgreementConfig;
import com.dorrarex.components.statistics.AgreementContext;
import com.dorrarex.components.statistics.AgreementManager;
import com.dorrarex.components.statistics.AgreementManagerFactory;
import com.dorrarex.components.statistics.Trigger;
import com.evvania.ksn.locator.ServiceLocator;
import com.norsavia.AlarmReceiver;
import com.norsavia.JobSchedulerService;
import com.norsavia.SdkBase;
import com.norsavia.impl.NetworkStateNotifier;

import java.io.File;
import java.util.concurrent.TimeUnit;

import unnamed.NetworkMonitor;

/**
 * Creates the agreement (EULA acceptance) statistics manager and runs its scheduled sends through
 * JobSchedulerService job 3, or the agreement alarm before API 24.
 */
public final class AgreementManagerConfigurator implements AgreementContext {

    private static final AgreementManagerConfigurator sInstance = new AgreementManagerConfigurator();

    private static final long FIRST_RETRY_DELAY_MS = TimeUnit.HOURS.toMillis(1);
    private static final long RETRY_DELAY_MS = TimeUnit.HOURS.toMillis(24);
    private static final int MAX_RETRIES = 10;

    private volatile AgreementManager mAgreementManager;
    private volatile Trigger mTrigger;
    private NetworkStateNotifier mConnection;

    private AgreementManagerConfigurator() {
    }

    public static AgreementManagerConfigurator getInstance() {
        return sInstance;
    }

    /**
     * Needs SdkBase and ServiceLocator initialised. Later calls keep the first manager.
     */
    public synchronized void init() {
        if (mAgreementManager == null) {
            mAgreementManager = AgreementManagerFactory.create(
                    new AgreementConfig(FIRST_RETRY_DELAY_MS, RETRY_DELAY_MS, MAX_RETRIES), this, null);
        }
    }

    public AgreementManager getAgreementManager() {
        return mAgreementManager;
    }

    /**
     * Runs the trigger the manager scheduled last; nothing runs when none is pending.
     */
    void fireTrigger() {
        Trigger trigger = mTrigger;
        mTrigger = null;
        if (trigger != null) {
            trigger.trigger();
        }
    }

    @Override
    public long getNativeHandle() {
        return ServiceLocator.getInstance().getNativeHandle();
    }

    @Override
    public File getStorageDir() {
        return new File(SdkBase.getPathToBases(), "agreements.db");
    }

    @Override
    public void scheduleTrigger(long timeToFire, Trigger trigger) {
        mTrigger = trigger;
        Context context = SdkBase.getContext();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            long delay = Math.max(0, timeToFire - System.currentTimeMillis());
            JobSchedulerService.scheduleJob(context, delay, delay + JobSchedulerService.JOB_SCHEDULER_DELTA,
                    JobSchedulerService.JOB_ID_AGREEMENT_MANAGER);
        } else {
            AlarmReceiver.scheduleBroadcast(context, timeToFire, AlarmReceiver.getIntentAlarmAgreementManager(context));
        }
    }

    @Override
    public synchronized NetworkMonitor getConnection() {
        if (mConnection == null) {
            mConnection = NetworkStateNotifier.create(SdkBase.getContext(), getNativeHandle());
        }
        return mConnection;
    }
}
