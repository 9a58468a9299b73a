/*
 * Gates update requests and runs each accepted one on a background executor, handing it to an
 * UpdateBackend as an UpdateRequest. A static list shared by all managers records running tasks.
 * tryStart admits a task, and the task removes itself in a finally block, so its slot is freed
 * even when the backend throws. The other public methods forward to the backend or report whether
 * any task is registered.
 */
package com.norsavia.updater.impl;

import com.dorrarex.components.utils.StringUtils;
import com.dorrarex.perftools.PerformanceConfigurator;
import com.norsavia.license.SdkLicenseViolationException;
import com.norsavia.updater.UpdateEventListener;

import java.net.URL;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

import javax.annotation.Nonnull;

import unnamed.BackgroundExecutors;
import unnamed.UpdatableComponent;

public class UpdateManager {

    /**
     * Guarded by synchronizing on the list itself, and it holds at most two tasks.
     */
    private static final List<UpdateTask> runningTasks = new ArrayList<>();

    private final UpdateBackend backend;

    public UpdateManager(@Nonnull UpdateBackend backend) {
        this.backend = backend;
    }

    /**
     * Admits a task when none is running, or when exactly one is running, that task is Auto and
     * the new one is Manual. Example: with Auto running, a Manual request is accepted and its
     * listener gets onUpdateEvent(6, 0) outside the lock. With Manual running, or Auto running and
     * a new Auto request, the request is refused.
     */
    private static boolean tryStart(UpdateTask updateTask) {
        boolean hasRunningTasks;
        synchronized (runningTasks) {
            int runningTasksCount = runningTasks.size();
            if (runningTasksCount >= 2) {
                return false;
            }
            hasRunningTasks = runningTasksCount == 1;

            if (hasRunningTasks) {
                UpdateTask currentTask = runningTasks.get(0);
                if (currentTask.mode == TriggerMode.Manual) {
                    return false;
                } else if (updateTask.mode == TriggerMode.Auto) {
                    return false;
                }
            }
            runningTasks.add(updateTask);
        }

        if (hasRunningTasks && updateTask.listener != null) {
            updateTask.listener.onUpdateEvent(6, 0);
        }
        return true;
    }

    private static void unregister(UpdateTask task) {
        synchronized (runningTasks) {
            runningTasks.remove(task);
        }
    }

    public boolean removeComponent(String componentName) {
        return backend.removeComponent(componentName);
    }

    public Date getLastUpdateDate() {
        return backend.getLastUpdateDate();
    }

    public URL getUpdateUrl() {
        return backend.getUpdateUrl();
    }

    public boolean isUpdating() {
        synchronized (runningTasks) {
            return runningTasks.size() != 0;
        }
    }

    public boolean startUpdate(
            String tag,
            TriggerMode triggerMode,
            String feature,
            UpdateCategory category,
            List<UpdatableComponent> components,
            String version,
            boolean shouldCompleteWhenStart,
            UpdateEventListener listener) throws SdkLicenseViolationException {

        if (category == UpdateCategory.FinancialCategorizer) {
            return false;
        }

        backend.mapComponentName(feature);

        // An empty feature name is refused before any task is registered.
        if (StringUtils.isEmpty(feature)) {
            return false;
        }
        UpdateTask updateTask = new UpdateTask(
                tag,
                triggerMode,
                feature,
                category,
                listener,
                components,
                version);

        // With shouldCompleteWhenStart, the caller blocks until the task finishes. An
        // ExecutionException from run makes the result false. An interrupt while waiting restores
        // the thread's interrupt flag and also returns false. In both cases the task has already
        // been submitted.
        if (tryStart(updateTask)) {
            try {
                Future<?> result = BackgroundExecutors.getExecutor().submit(updateTask);
                if (shouldCompleteWhenStart) {
                    result.get();
                }
                return true;
            } catch (ExecutionException ignored) {
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        return false;
    }

    public interface UpdateParams {
        String getBasesName();

        String getDataName();

        String getGlobalName();

        String getLocalName();
    }

    /**
     * Captures the arguments of startUpdate, and tryStart reads mode to decide admission.
     */
    private final class UpdateTask implements Runnable {
        final String tag;
        final TriggerMode mode;
        final String name;
        final UpdateCategory category;
        final UpdateEventListener listener;
        final List<UpdatableComponent> components;
        final String version;

        UpdateTask(
                String tag,
                TriggerMode triggerMode,
                String feature,
                UpdateCategory category,
                UpdateEventListener listener,
                List<UpdatableComponent> components,
                String version) {

            long creationTime = System.currentTimeMillis();
            this.tag = tag;
            this.mode = triggerMode;
            this.name = feature;
            this.category = category;
            this.listener = listener;
            this.components = components;
            this.version = version;
        }

        @Override
        public void run() {
            // The profiler is disabled in the same finally block as unregister, so it is switched
            // off after a failed update too.
            PerformanceConfigurator.enableProfiler(PerformanceConfigurator.PROFILE_BASES_UPDATE);
            try {
                UpdateRequest request = new UpdateRequestBuilder(this.name, this.category)
                        .setTag(this.tag)
                        .setListener(this.listener)
                        .setComponents(this.components)
                        .setVersion(this.version)
                        .build();

                backend.startUpdate(request);

            } finally {
                unregister(this);
                PerformanceConfigurator.disableProfiler(PerformanceConfigurator.PROFILE_BASES_UPDATE);
            }
        }
    }
}
