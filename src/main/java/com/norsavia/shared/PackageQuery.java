package com.norsavia.shared;

import android.content.pm.PackageManager;

/**
 * query may throw or return null. getFallback supplies the result in both cases.
 */
public interface PackageQuery<V> {

    V query(PackageManager pm) throws Exception;

    V getFallback();
}
