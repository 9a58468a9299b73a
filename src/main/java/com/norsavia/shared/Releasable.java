package com.norsavia.shared;

/**
 * ProcessUtils.releaseQuietly skips null instances before calling release.
 */
public interface Releasable {

    void release();

}
