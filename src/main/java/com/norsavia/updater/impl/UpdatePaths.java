/*
 * Holds the folder names reported by the bases preparation and resolves component folders under a
 * given path. init must be called before getInstance, otherwise getInstance throws.
 */
package com.norsavia.updater.impl;

import java.io.File;

public final class UpdatePaths {
    private static UpdatePaths instance;
    private final String[] paths;

    private UpdatePaths(String[] paths) {
        this.paths = paths;
    }

    public static UpdatePaths getInstance() {
        if (instance == null) {
            throw new IllegalArgumentException("Init is not called");
        }

        return instance;
    }

    public static void init(String[] paths) {
        instance = new UpdatePaths(paths);
    }

    /**
     * paths is indexed by ComponentType ordinal, so it needs entries for Bases, Data and Local in
     * that order, while Global returns path itself. Example: paths {b, d, l} and resolve("/x",
     * Data) give /x/d.
     */
    public File resolve(String path, ComponentType type) {
        switch (type) {
            case Bases:
                return new File(path, this.paths[ComponentType.Bases.ordinal()]);
            case Data:
                return new File(path, this.paths[ComponentType.Data.ordinal()]);
            case Local:
                return new File(path, this.paths[ComponentType.Local.ordinal()]);
            case Global:
                return new File(path);
            default:
                throw new IllegalStateException("Unknown component type");
        }
    }
}
