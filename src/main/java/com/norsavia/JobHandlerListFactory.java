/*
 * Builds a new list of the job handlers that JobSchedulerService calls, in this order, for job ids
 * it does not handle itself.
 */
package com.norsavia;

import java.util.ArrayList;
import java.util.List;

import com.dorrarex.whocalls.jobs.KsnUpdateJob;
import com.norsavia.jobs.JobHandler;

import unnamed.JobAutoUpdateHandler;
import unnamed.JobStatisticsHandler;

class JobHandlerListFactory {
    public List<JobHandler> createJobHandlers() {
        final List<JobHandler> handlers = new ArrayList<>();
        handlers.add(new JobAutoUpdateHandler());
        handlers.add(new JobStatisticsHandler());
        handlers.add(new KsnUpdateJob());

        return handlers;
    }
}
