/*
 * Resolves the folder that holds one component's bases from a root path and a ComponentType, using
 * subfolder names supplied once through init. init must run before getInstance, which throws
 * otherwise; a later init replaces the instance that every subsequent getInstance returns. Global
 * maps to the root itself, and the other known components map to a named subfolder under it.
 */
package com.norsavia.updater.impl;

import java.io.File;

public final class BasesFolderProvider {

    private static BasesFolderProvider sSelf;

    private final String[] mBasesComponentsFolders;

    private BasesFolderProvider(final String[] basesComponentsFolders) {
        mBasesComponentsFolders = basesComponentsFolders;
    }

    public static BasesFolderProvider getInstance() {
        if (sSelf == null) {
            throw new IllegalArgumentException("Init is not called");
        }
        return sSelf;
    }

    public static void init(final String[] basesComponentsFolders) {
        sSelf = new BasesFolderProvider(basesComponentsFolders);
    }

    public File getBasesFolder(final File rootPath, final ComponentType component) {
        // For Global the given File is returned as is, not made absolute; other components go
        // through the string overload with the absolute path.
        return (component != ComponentType.Global) ? getBasesFolder(rootPath.getAbsolutePath(), component) : rootPath;
    }

    public File getBasesFolder(final String rootPath, final ComponentType component) {
        final File basePath;
        switch (component) {
            case Global:
                basePath = new File(rootPath);
                break;
            case Bases:
            case Data:
            case Local:
                // The folder array is indexed by enum ordinal, so the array given to init must
                // follow ComponentType order and reach at least the highest of Bases, Data and
                // Local, or this throws ArrayIndexOutOfBoundsException.
                basePath = new File(rootPath, mBasesComponentsFolders[component.ordinal()]);
                break;
            default:
                throw new IllegalStateException("Unknown component type");
        }
        return basePath;
    }

}
