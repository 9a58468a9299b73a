package com.norsavia.internal;

/**
 * A file the updater handled: its name and where it came from.
 */
public final class UpdaterFileInfo {
    private final String mFileName;
    private final String mSource;

    public UpdaterFileInfo(String fileName, String source) {
        mFileName = fileName;
        mSource = source;
    }

    public String getFileName() {
        return mFileName;
    }

    public String getSource() {
        return mSource;
    }
}
