/*
 * Stage in BasesArchive.applyUpdates: apply returns the next stage's force level; release follows.
 */
package com.norsavia.updater.impl;

import android.content.Context;

import java.io.File;

public interface UpdateStep {
    ForceLevel apply(
            Context context,
            int resId,
            File outLocation,
            ForceLevel forceLevel,
            boolean restore
    );

    void release();
}
