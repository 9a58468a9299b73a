/*
 * Queues ContentProviderOperations in chunks and applies each chunk as its own batch, in the order
 * the operations were added, joining all the results into one array.
 */
package com.dorrarex.whocalls.impl.contactblocking;

import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentResolver;
import android.content.OperationApplicationException;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ProviderOperationHelper {
    private static final int MAX_NUM_OPS_PER_YIELD = 250;
    private final ArrayList<ArrayList<ContentProviderOperation>> mOps;
    private ArrayList<ContentProviderOperation> mCurrent;

    public ProviderOperationHelper() {
        mOps = new ArrayList<>();
    }

    public boolean add(ContentProviderOperation operation) {
        // A new chunk starts only once the current one holds more than MAX_NUM_OPS_PER_YIELD
        // operations, so each chunk carries up to 251: the 251st operation still joins the first
        // chunk, and the 252nd opens the second.
        if (mCurrent == null || mCurrent.size() > MAX_NUM_OPS_PER_YIELD) {
            mCurrent = new ArrayList<>();
            mOps.add(mCurrent);
        }
        return mCurrent.add(operation);
    }

    public ContentProviderResult[] applyBatch(String authority, ContentResolver cr)
            throws RemoteException, OperationApplicationException {
        final List<ContentProviderResult> results = new ArrayList<>();

        // If a chunk throws, the exception leaves this method before the clear below, so every
        // queued chunk stays queued, including chunks already applied.
        for (int i = 0; i < mOps.size(); ++i) {
            results.addAll(Arrays.asList(cr.applyBatch(authority, mOps.get(i))));
        }
        // Resetting both fields lets the same helper take a fresh set of operations after a
        // successful apply.
        mOps.clear();
        mCurrent = null;
        return results.toArray(new ContentProviderResult[] {});
    }
}
