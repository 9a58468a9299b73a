/*
 * Reads the ports declared by an APK's data-SMS receiver. The AndroidManifest.xml entry is copied
 * out of the archive into the app cache directory, its path is handed to a native parser, and the
 * temporary copy is deleted afterwards. Returns null when the APK file is absent or holds no
 * manifest entry.
 */
package com.dorrarex.components.utils;

import android.content.Context;

import com.dorrarex.components.io.IOUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public final class AndroidManifestImpl {
    public static String[] readPortsFromApk(Context context, String apkPath) throws IOException {
        File apk = new File(apkPath);
        File manifest = null;
        if (apk.exists()) {
            try {
                manifest = extractManifest(context, apk);
                if (manifest != null)
                    return getPortsOfDataSmsReceiver(manifest.getAbsolutePath());
            } finally {
                // Runs in finally, so the extracted copy is removed even when the native parser
                // throws.
                if (manifest != null) {
                    manifest.delete();
                }
            }
        }
        return null;
    }

    private static File extractManifest(Context context, File apk) throws IOException {
        File manifest = null;
        ZipFile zip = null;
        BufferedInputStream is = null;
        BufferedOutputStream os = null;
        try {
            zip = new ZipFile(apk);
            Enumeration<? extends ZipEntry> list = zip.entries();
            while (list.hasMoreElements()) {
                ZipEntry entry = list.nextElement();
                // Matches only the entry named exactly AndroidManifest.xml at the archive root,
                // and the loop stops at the first match.
                if (entry != null && "AndroidManifest.xml".equals(entry.getName())) {
                    manifest = new File(context.getCacheDir(), "AndroidManifest.xml");
                    // Clears any copy left by an earlier call, since the same cache file name is
                    // reused each time.
                    manifest.delete();
                    is = new BufferedInputStream(zip.getInputStream(entry));
                    os = new BufferedOutputStream(new FileOutputStream(manifest));
                    IOUtils.copy(is, os);
                    break;
                }
            }
        } finally {
            // Streams are closed before the ZipFile, since the entry stream reads from it.
            DeviceIds.closeQuietly(os);
            DeviceIds.closeQuietly(is);
            if (zip != null) {
                zip.close();
            }
        }
        return manifest;
    }

    private static native String[] getPortsOfDataSmsReceiver(String path);
}
