package com.norsavia.updater.impl;

import android.content.Context;
import android.support.annotation.NonNull;

import java.io.File;

import kaspersky.com.annotations.SdkHandler;

/**
 * The annotation names BasesArchive as the class injected for this handler interface.
 */
@SdkHandler(
        baseInterface = PrepareBasesHandler.class,
        classToInject = BasesArchive.class
)
public interface PrepareBasesHandler {
    /**
     * @param appContext The Application context
     * @param component @see ComponentType
     * @param rootPath The root path were all bases will be placed
     * @param unpackEntriesType @see ForceLevel
     * @param cleanup Is cleanup logic allowed
     * @return ForceLevel specifies what to do with the data in the rootPath
     */
    ForceLevel beforePrepareBases(@NonNull final Context appContext,
                                         final int component,
                                         @NonNull final File rootPath,
                                         @NonNull final ForceLevel unpackEntriesType,
                                         final boolean cleanup);

    /**
     * Takes no arguments, so an implementation must keep any state from beforePrepareBases that it
     * needs here.
     */
    void afterPrepareBases();
}
