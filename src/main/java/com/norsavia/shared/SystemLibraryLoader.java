package com.norsavia.shared;

/**
 * Loads libraries as if they are system, i.e. they are located in system directories
 */
public class SystemLibraryLoader implements NativeLibrariesManager.NativeLibLoader {

    @Override
    public void loadLibrary(String library) {
        System.loadLibrary(library);
    }

    @Override
    public String getDirectory() {
        // Libraries are found through the system search path, so there is no directory.
        return null;
    }
}
