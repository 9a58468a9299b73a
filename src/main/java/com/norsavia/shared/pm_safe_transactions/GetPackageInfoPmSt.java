package com.norsavia.shared.pm_safe_transactions;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.norsavia.shared.PackageQuery;

/**
 * PackageManager.getPackageInfo; a package that is not installed gives null.
 */
public class GetPackageInfoPmSt implements PackageQuery<PackageInfo> {
    private final String mPackageName;
    private final int mFlags;

    public GetPackageInfoPmSt(String packageName, int flags) {
        mPackageName = packageName;
        mFlags = flags;
    }

    @Override
    public PackageInfo query(PackageManager pm) throws Exception {
        return pm.getPackageInfo(mPackageName, mFlags);
    }

    @Override
    public PackageInfo getFallback() {
        return null;
    }
}
