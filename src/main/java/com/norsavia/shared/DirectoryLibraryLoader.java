package com.norsavia.shared;

import android.annotation.SuppressLint;

import java.io.File;

/**
 * Loads libraries by their paths relative to a given directory
 */
public class DirectoryLibraryLoader implements NativeLibrariesManager.NativeLibLoader {

    private final String directory;

    public DirectoryLibraryLoader(String directory) {
        // The separator is added here so that loadLibrary can build the path by plain
        // concatenation.
        if (!directory.endsWith(File.separator)) {
            directory += File.separator;
        }
        this.directory = directory;
    }

    @Override
    public String getDirectory() {
        return directory;
    }

    @Override
    @SuppressLint("UnsafeDynamicallyLoadedCode")
    public void loadLibrary(String library) {
        // mapLibraryName adds the platform prefix and suffix, e.g. "app_services" becomes
        // "libapp_services.so" on Android.
        String libraryPath = directory + System.mapLibraryName(library);
        System.load(libraryPath);
    }
}
