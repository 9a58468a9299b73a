/*
 * Contract for finding the migrations that still have to run after an update and for recording
 * that they ran.
 */
package com.dorrarex.whocalls.core.migration.domain;

import com.dorrarex.whocalls.core.migration.domain.migrations.Migration;

import java.util.Set;

public interface InAppMigrationsInteractor {

    void markMigrationsApplied();

    Set<Migration> getPendingMigrations();
}
