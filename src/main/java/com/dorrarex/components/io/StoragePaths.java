/*
 * Collects up to maxCount readable storage directory paths from sources consulted in order:
 * primary external storage, dev_mount lines in /etc/vold.fstab, the SECONDARY_STORAGE variable,
 * fuse entries in /proc/mounts, and StorageManager.getVolumeList via reflection. One PathCollector
 * holds the list shared by all sources. Its addPath rejects duplicates and inaccessible paths, and
 * returns true once the list is full, so each source stops early. getStoragePaths checks fullness
 * between sources, and the last two sources run only above API 22.
 */
package com.dorrarex.components.io;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.storage.StorageManager;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.dorrarex.components.utils.ExceptionLogger;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Set;
import java.util.StringTokenizer;

public final class StoragePaths {

    private static final class PathCollector {
        final Context context;
        /**
         * When false, the primary external storage path is never added.
         */
        final boolean includeEmulated;
        /**
         * isFull tests equality, so maxCount 0 is full at once. A negative value is never reached,
         * so every source runs to its end.
         */
        final int maxCount;
        final ArrayList<String> paths = new ArrayList<>();
        final String primaryPath;

        PathCollector(Context context, boolean includeEmulated, int maxCount) {
            this.includeEmulated = includeEmulated;
            this.maxCount = maxCount;
            this.context = context;
            if (isFull()) {
                this.primaryPath = null;
                return;
            }
            this.primaryPath = Environment.getExternalStorageDirectory().getAbsolutePath();
            // The primary path goes in only when mounted, and it skips the accessibility check
            // that addPath applies.
            if (includeEmulated && "mounted".equals(Environment.getExternalStorageState())) {
                this.paths.add(this.primaryPath);
            }
        }

        /**
         * Returns true only when this add filled the list. Empty, duplicate or inaccessible paths,
         * and the primary path when emulated storage is excluded, return false so callers keep
         * scanning.
         */
        boolean addPath(String path) {
            if (TextUtils.isEmpty(path) || this.paths.contains(path)) {
                return false;
            }
            if (this.includeEmulated || !path.equals(this.primaryPath)) {
                if (!StoragePaths.isAccessibleDirectory(this.context, path)) {
                    return false;
                }
                this.paths.add(path);
                return isFull();
            }
            return false;
        }

        boolean isFull() {
            return this.maxCount == this.paths.size();
        }

        ArrayList<String> getPaths() {
            return this.paths;
        }
    }

    private static void addFuseMounts(PathCollector collector) {
        File mountsFile = new File("/proc/mounts");
        if (mountsFile.exists()) {
            BufferedReader reader = null;
            try {
                reader = new BufferedReader(new InputStreamReader(new FileInputStream(mountsFile), Charset.defaultCharset()));
                while (true) {
                    String line = reader.readLine();
                    if (line == null) {
                        break;
                    }
                    // Fields are device, mount point, type and options, so "/dev/fuse
                    // /storage/emulated fuse rw 0 0" offers /storage/emulated. A read error is
                    // reported and ends the scan.
                    String[] fields = line.split(" ");
                    if (fields.length >= 4) {
                        String path = fields[1].trim();
                        if (fields[2].trim().equals("fuse") && collector.addPath(path)) {
                            break;
                        }
                    }
                }
            } catch (Exception e) {
                ExceptionLogger.reportException(e);
            } finally {
                IOUtils.closeQuietly(reader);
            }
        }
    }

    private static void addSecondaryStorage(PathCollector collector) {
        // Holds colon-separated paths: "/storage/sdcard1:/storage/usbdisk" offers both in order,
        // stopping at the first add that fills the collector.
        String storageEnv = System.getenv("SECONDARY_STORAGE");
        if (storageEnv != null && !storageEnv.isEmpty()) {
            StringTokenizer tokenizer = new StringTokenizer(storageEnv, ":");
            while (tokenizer.hasMoreTokens() && !collector.addPath(tokenizer.nextToken().trim())) {
            }
        }
    }

    private static void addVoldFstabPaths(PathCollector collector) {
        File voldFstab = new File("/etc/vold.fstab");
        if (voldFstab.exists()) {
            BufferedReader reader = null;
            try {
                reader = new BufferedReader(new InputStreamReader(new FileInputStream(voldFstab), Charset.defaultCharset()));
                for (String readLine = reader.readLine(); readLine != null; readLine = reader.readLine()) {
                    // A line counts only if dev_mount comes before any '#', so commented-out
                    // entries are skipped.
                    if (readLine.contains("dev_mount") && (!readLine.contains("#") || readLine.indexOf("#") > readLine.indexOf("dev_mount"))) {
                        StringTokenizer tokenizer = new StringTokenizer(readLine);
                        if (tokenizer.hasMoreTokens() && tokenizer.nextToken().equals("dev_mount")) {
                            // Skip the label; the mount point follows it
                            tokenizer.nextToken();
                            // A line with too few tokens throws NoSuchElementException, which is
                            // reported and ends the scan.
                            String path = tokenizer.nextToken();
                            // A colon suffix is cut off, so "/mnt/sdcard:ext" becomes
                            // "/mnt/sdcard".
                            if (path.contains(":")) {
                                path = path.substring(0, path.indexOf(':'));
                            }
                            if (collector.addPath(path.trim())) {
                                break;
                            }
                        }
                    }
                }
            } catch (Exception e) {
                ExceptionLogger.reportException(e);
            } finally {
                IOUtils.closeQuietly(reader);
            }
        }
    }

    /**
     * A missing service or method yields null and adds nothing, and a null path is rejected by
     * addPath. Any other failure ends the loop without a report.
     */
    private static void addVolumeListPaths(Context context, PathCollector collector) {
        Object volumeListResult = invokeNoArgMethod((StorageManager) context.getSystemService("storage"), "getVolumeList");
        if (volumeListResult != null) {
            try {
                for (Object volume : (Object[]) volumeListResult) {
                    if (collector.addPath((String) invokeNoArgMethod(volume, "getPath"))) {
                        return;
                    }
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Any failure, including a null target, returns null, which callers cannot tell apart from a
     * method that returned null.
     */
    private static Object invokeNoArgMethod(Object target, String methodName) {
        try {
            Method method = target.getClass().getDeclaredMethod(methodName);
            if (!method.isAccessible()) {
                method.setAccessible(true);
            }
            return method.invoke(target);
        } catch (Exception e) {
        }
        return null;
    }

    private static boolean isAccessibleDirectory(Context context, String path) {
        File dir = new File(path);
        return isReadable(context, path, dir) && dir.isDirectory();
    }

    @SuppressLint({"NewApi"})
    private static boolean isReadable(Context context, String path, File dir) {
        // From API 29, given a context, an unreadable directory still passes when its last path
        // segment matches a MediaStore external volume name, ignoring case.
        boolean canRead = dir.canRead();
        if (canRead || Build.VERSION.SDK_INT < 29 || context == null) {
            return canRead;
        }
        String[] dirs = path.split("/");
        // A path made only of slashes splits to an empty array and fails. For
        // "/storage/ABCD-1234", the lowercased segment "abcd-1234" passes if some volume name
        // equals it, ignoring case.
        if (dirs.length > 0) {
            dirs[dirs.length - 1] = dirs[dirs.length - 1].toLowerCase(Locale.getDefault());
            Set<String> externalVolumeNames = MediaStore.getExternalVolumeNames(context);
            for (String volumeName : externalVolumeNames) {
                if (dirs[dirs.length - 1].compareTo(volumeName.toLowerCase(Locale.getDefault())) == 0) {
                    return true;
                }
            }
            // With no name match, the path still passes whenever external_primary is listed,
            // leaving only the isDirectory check.
            if (externalVolumeNames.contains("external_primary")) {
                return true;
            }
        }
        return false;
    }

    /**
     * A null context skips the volume-name allowance in isReadable and the volume-list query. The
     * returned list is the collector's own list.
     */
    public static ArrayList<String> getStoragePaths(Context context, boolean includeEmulated, int maxCount) {
        PathCollector pathCollector = new PathCollector(context, includeEmulated, maxCount);
        if (pathCollector.isFull()) {
            return pathCollector.getPaths();
        }
        addVoldFstabPaths(pathCollector);
        if (pathCollector.isFull()) {
            return pathCollector.getPaths();
        }
        addSecondaryStorage(pathCollector);
        if (pathCollector.isFull()) {
            return pathCollector.getPaths();
        }
        if (Build.VERSION.SDK_INT > 22) {
            addFuseMounts(pathCollector);
            if (pathCollector.isFull()) {
                return pathCollector.getPaths();
            } else if (context != null) {
                addVolumeListPaths(context, pathCollector);
            }
        }
        return pathCollector.getPaths();
    }

    /**
     * Always includes the primary external storage path when it is mounted.
     */
    public static ArrayList<String> getExternalDirs(Context context, int maxCount) {
        return getStoragePaths(context, true, maxCount);
    }
}
