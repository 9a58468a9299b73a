/*
 * Fills WorkerService's package-visible provider map. injectMembers reads a map from its provider
 * on every call, and the static method lets a caller set the field directly.
 */
package com.dorrarex.whocalls.core.worker;

import dagger.MembersInjector;

import java.util.Map;

import javax.inject.Provider;

public final class WorkerService_MembersInjector implements MembersInjector<WorkerService> {
    private Provider<Map<String, Provider<JobWorker>>> workerMapProvider;

    public WorkerService_MembersInjector(
            Provider<Map<String, Provider<JobWorker>>> workerMapProvider) {
        this.workerMapProvider = workerMapProvider;
    }

    public static void injectMWorkerMap(WorkerService instance, Map<String, Provider<JobWorker>> workerMap) {
        instance.workerProviders = workerMap;
    }

    @Override
    public void injectMembers(WorkerService instance) {
        injectMWorkerMap(instance, this.workerMapProvider.get());
    }
}
