// Stand-in for Firebase JobDispatcher (com.firebase:firebase-jobdispatcher), which no registry serves:
// only the members the app calls.
package com.firebase.jobdispatcher;

/**
 * Runs scheduled jobs.
 */
public interface Driver {
    int schedule(Job job);

    int cancel(String tag);

    int cancelAll();
}
