/*
 * Names two kinds of bases folder, LocalFiles and KsnConfigs.
 */
package com.norsavia.updater.impl;

public enum BasesFolderType {
    LocalFiles,
    KsnConfigs
}
