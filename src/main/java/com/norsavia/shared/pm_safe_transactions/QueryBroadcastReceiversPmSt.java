package com.norsavia.shared.pm_safe_transactions;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import com.norsavia.shared.PackageQuery;

import java.util.Collections;
import java.util.List;

/**
 * PackageManager.queryBroadcastReceivers; a failed query gives an empty list.
 */
public class QueryBroadcastReceiversPmSt implements PackageQuery<List<ResolveInfo>> {
    private final Intent mIntent;
    private final int mFlags;

    public QueryBroadcastReceiversPmSt(Intent intent, int flags) {
        mIntent = intent;
        mFlags = flags;
    }

    @Override
    public List<ResolveInfo> query(PackageManager pm) {
        return pm.queryBroadcastReceivers(mIntent, mFlags);
    }

    @Override
    public List<ResolveInfo> getFallback() {
        return Collections.emptyList();
    }
}
