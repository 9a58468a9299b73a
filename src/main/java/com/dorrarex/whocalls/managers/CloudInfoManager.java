/*
 * Public contract for cloud lookups on contacts. It offers a blocking single-contact query that
 * returns a ResultOrError, and two non-blocking variants for one contact or for a closeable
 * iterator of contacts. It also lets callers report a contact as spam or not spam.
 */
package com.dorrarex.whocalls.managers;

import android.support.annotation.NonNull;
import android.support.annotation.WorkerThread;

import com.dorrarex.components.utils.annotations.PublicAPI;
import com.dorrarex.whocalls.CloseableIterator;
import com.dorrarex.whocalls.CloudInfo;
import com.dorrarex.whocalls.CloudInfoRequestCase;
import com.dorrarex.whocalls.Contact;
import com.dorrarex.whocalls.ResultOrError;

@PublicAPI
public interface CloudInfoManager {
    /**
     * Blocking call marked for worker threads; failures come back inside the ResultOrError rather
     * than as a return of null.
     */
    @WorkerThread ResultOrError<CloudInfo> getCloudInfo(@NonNull Contact contact, @NonNull CloudInfoRequestCase useCase);

    void getCloudInfoAsync(@NonNull CloseableIterator<Contact> it, @NonNull CloudInfoRequestCase useCase);

    void getCloudInfoAsync(@NonNull Contact contact, @NonNull CloudInfoRequestCase useCase);

    @WorkerThread void reportNotSpam(Contact contact);

    @WorkerThread void reportSpam(Contact contact);
}
