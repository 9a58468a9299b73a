package com.dorrarex.whocalls.feature.license;

import com.dorrarex.whocalls.core.worker.JobWorker;
import com.dorrarex.whocalls.core.worker.WorkerResult;
import com.dorrarex.whocalls.feature.license.interfaces.ActivationInitiator;
import com.dorrarex.whocalls.feature.license.interfaces.LicenseManager;

import io.reactivex.Single;

import timber.log.Timber;

/**
 * The licence refresh job that FirebaseLicenseScheduler plans: the ticket is processed again and a
 * failure is retried by the dispatcher.
 */
public class LicenseUpdateWorker implements JobWorker {

    public static final String TAG = "core.worker.ACTION_UPDATE_LICENSE";

    private final LicenseManager licenseManager;

    public LicenseUpdateWorker(LicenseManager licenseManager) {
        this.licenseManager = licenseManager;
    }

    @Override
    public Single<WorkerResult> execute() {
        Timber.tag("License").i("LicenseUpdateWorker: start license update");
        return licenseManager.fetchLicense(ActivationInitiator.REPROCESS)
                .map(license -> WorkerResult.SUCCESS)
                .doOnError(e -> Timber.tag("License").e(e, "license update failed"))
                .onErrorReturnItem(WorkerResult.RETRY);
    }
}
