/*
 * Unpacks the updater's bases from a raw Android resource into a destination folder through a
 * native routine. applyUpdates first threads a force level through the UpdateStep list from
 * StepFactory. prepareBases then maps the device ABI to a numeric code, optionally gathers a file
 * index and a list of user file names, and passes the resource's descriptor range to
 * prepareBasesNative. The folder names returned by the native call initialise UpdatePaths, so
 * UpdatePaths.getInstance works only after this has succeeded.
 */
package com.norsavia.updater.impl;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.text.TextUtils;

import com.norsavia.shared.Architecture;
import com.norsavia.shared.BasesIndexStore;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.AccountHelper;

public final class BasesArchive {
    /**
     * Created once at class load and shared by all calls. StepFactory returns an empty list, so
     * the force level reaches prepareBases unchanged.
     */
    private static final List<UpdateStep> steps = new StepFactory().createSteps();

    /**
     * Each step receives the force level returned by the one before it, and the last result goes
     * to prepareBases. Steps are released after the bases have been prepared, or when a step or
     * the preparation throws.
     */
    public static void applyUpdates(
        Context context,
        int resId,
        File destDir,
        ForceLevel forceLevel,
        String version,
        boolean failSafe) throws IOException {

        ForceLevel forced = forceLevel;
        try {
            for (UpdateStep step : BasesArchive.steps) {
                forced = step.apply(context, resId, destDir, forced, failSafe);
            }

            // version is passed on as the custom bases path.
            prepareBases(context, resId, destDir, forced, version);
        } finally {
            for (UpdateStep step : BasesArchive.steps) {
                step.release();
            }
        }
    }

    private static void prepareBases(
        Context context,
        int resId,
        File restoredBasesFolder,
        ForceLevel forceLevel,
        String pathOfCustomBases) throws IOException {

        ensureDirectory(restoredBasesFolder);

        int architecture;
        Architecture.Abi abi = Architecture.getArchitecture();
        // ABI code for the native side: Arm and Armv7 give 0, Arm64 gives 1, X86 gives 2 and X64
        // gives 3. Any other ABI throws before the resource is opened.
        switch (abi) {
            case Arm64:
                architecture = 1;
                break;
            case X64:
                architecture = 3;
                break;
            case Arm:
            case Armv7:
                architecture = 0;
                break;
            case X86:
                architecture = 2;
                break;
            default:
                throw new IllegalStateException("Unsupported architecture: " + abi);
        }

        boolean genHashes = false;
        String indexFile = null;
        String[] userFiles = null;
        int[] hashesSize = null;
        String[] hashedFiles = null;

        String sdkVersion = "5.11.0.53";
        // Only a non-empty path that differs from the SDK version string leads to setting the
        // index, the user file list and the index file name.
        if (TextUtils.isEmpty(pathOfCustomBases) || sdkVersion.equals(pathOfCustomBases)) {
            // Use embedded bases. So we will not calculate file hashes
        } else {
            BasesIndexStore hash = new BasesIndexStore(restoredBasesFolder);
            HashMap<String, Long> hashedFilesInfo = hash.getIndex();

            // Index entries become two parallel arrays in map iteration order. Sizes are narrowed
            // with intValue, so a value over Integer.MAX_VALUE wraps. An empty index leaves both
            // arrays null.
            int size = hashedFilesInfo.size();
            if (size > 0) {
                hashedFiles = new String[size];
                hashesSize = new int[size];

                int i = 0;
                for (Map.Entry<String, Long> entry : hashedFilesInfo.entrySet()) {
                    hashedFiles[i] = entry.getKey();
                    hashesSize[i] = entry.getValue().intValue();
                    i += 1;
                }
            }

            ArrayList<String> userFilesList = new ArrayList<>();
            userFilesList.add("customization_config.xml");
            userFilesList.add("customization_config_signature");

            userFilesList.add("accessibilitySettings.json");
            userFilesList.add(AccountHelper.getInstance().getAccountFileName());
            userFilesList.add(AccountHelper.getInstance().getAccountSettingsFileName());
            userFilesList.add(AccountHelper.getInstance().getAccountCacheFileName());
            userFilesList.add(AccountHelper.getInstance().getAccountStorageFileName());
            userFilesList.add("certificate.crt");
            userFilesList.add("httpsca.jks");

            genHashes = true;
            indexFile = "bases_index_file.dat";
            userFiles = userFilesList.toArray(new String[0]);
        }

        // openRawResourceFd only works for resources stored uncompressed in the APK. The native
        // code is given the descriptor together with the resource's start offset and length.
        AssetFileDescriptor assetFileDescriptor = context.getResources().openRawResourceFd(resId);
        try {
            String[] dirs = BasesArchive.prepareBasesNative(
                assetFileDescriptor.getParcelFileDescriptor().getFd(),
                assetFileDescriptor.getStartOffset(),
                assetFileDescriptor.getLength(),
                restoredBasesFolder.getAbsolutePath(),
                forceLevel.ordinal(),
                architecture,
                pathOfCustomBases,
                sdkVersion,
                hashedFiles,
                hashesSize,
                userFiles);

            // Replaces any earlier UpdatePaths instance with the folder names reported by the
            // native call.
            UpdatePaths.init(dirs);
        } finally {
            com.dorrarex.components.io.IOUtils.closeDescriptor(assetFileDescriptor);
        }

        // Runs only after the native call has returned. If that call throws, the index file is
        // left in place.
        if (genHashes) {
            new File(restoredBasesFolder, indexFile).delete();
        }
    }

    /**
     * Succeeds for an existing directory or a successful mkdirs. A regular file at that path makes
     * mkdirs fail and raises IOException.
     */
    private static void ensureDirectory(File folder) throws IOException {
        if (!(folder.exists() && folder.isDirectory()) && !folder.mkdirs()) {
            throw new IOException("Failed to create destination folder: " + folder.getAbsolutePath());
        }
    }

    static native String[] prepareBasesNative(
        int fd,
        long offset,
        long length,
        String destinationPath,
        int forceLevel,
        int arch,
        String customBasesPath,
        String appVersion,
        String[] hashedFiles,
        int[] hashedFilesSize,
        String[] userFiles) throws IOException;
}
