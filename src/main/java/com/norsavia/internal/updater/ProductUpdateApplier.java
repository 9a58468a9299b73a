package com.norsavia.internal.updater;

import java.io.File;

/**
 * A product's own handler for the update components it names: applies a downloaded component, or
 * restores it from the backup.
 */
public interface ProductUpdateApplier {

    String[] getComponentNames();

    /**
     * @return 0 when applied, non-zero when the component is corrupted
     */
    int doApply(File component);

    /**
     * @return 0 when restored, non-zero when the component is corrupted
     */
    int doRestoreApply(File component);
}
