/*
 * Works out a native library directory and a data directory once, at construction. Only the data
 * directory is exposed: a folder named s beside the app's files directory.
 */
package com.norsavia.remoting;

import android.content.Context;
import android.text.TextUtils;

import com.norsavia.shared.NativeLibrariesManager;

import java.io.File;

public class NativeLibLocator {
    private final String[] paths;

    public NativeLibLocator(Context context) {
        this.paths = new String[]{null, null};
        String dataDir = context.getFilesDir().getParentFile().getAbsolutePath();
        dataDir = dataDir + File.separator + "s";
        String appLibDir = NativeLibrariesManager.getLoader().getDirectory();
        // An empty loader directory falls back to the app's nativeLibraryDir.
        if (TextUtils.isEmpty(appLibDir)) {
            appLibDir = this.nativeLibDir(context);
        }

        File mainLib = new File(appLibDir, "libwd.so");
        boolean b = !mainLib.exists();
        // If libwd.so is not in the chosen directory, /system/lib is used instead.
        String r = b ? "/system/lib" : appLibDir;
        this.paths[0] = r;
        this.paths[1] = dataDir;
    }

    private String nativeLibDir(Context context) {
        return context.getApplicationInfo().nativeLibraryDir;
    }

    public String getDataPath() {
        return this.paths[1];
    }
}
