/*
 * Contract for one migration step: a priority, a version, and a Completable that runs the step.
 */
package com.dorrarex.whocalls.core.migration.domain.migrations;

import io.reactivex.Completable;

public interface Migration {
    public abstract int getPriority();

    public abstract Integer getVersion();

    public abstract Completable migrate();
}
