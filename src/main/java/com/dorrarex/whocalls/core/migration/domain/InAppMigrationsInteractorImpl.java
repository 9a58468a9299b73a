/*
 * Chooses which injected migrations still need to run by comparing the current minor release
 * version with the last one recorded through RetryState. Once they are done, it records the
 * current version. getPendingMigrations only reads. markMigrationsApplied must be called
 * afterwards, or the same set is returned again.
 */
package com.dorrarex.whocalls.core.migration.domain;

import com.dorrarex.whocalls.core.migration.domain.migrations.Migration;
import com.dorrarex.whocalls.core.version.ReleaseVersionProvider;

import java.util.Objects;
import java.util.Set;

import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;
import kotlin.jvm.functions.Function1;

import unnamed.RetryState;

public final class InAppMigrationsInteractorImpl implements InAppMigrationsInteractor {
    private final Set<Migration> migrations;
    private final RetryState migrationStorage;
    private final ReleaseVersionProvider releaseVersionProvider;

    public InAppMigrationsInteractorImpl(Set<Migration> migrations, RetryState migrationStorage, ReleaseVersionProvider releaseVersionProvider) {
        this.migrations = migrations;
        this.migrationStorage = migrationStorage;
        this.releaseVersionProvider = releaseVersionProvider;
    }

    @Override
    public void markMigrationsApplied() {
        migrationStorage.setDelay(releaseVersionProvider.getMinorVersion());
    }

    @Override
    public Set<Migration> getPendingMigrations() {
        int currentMinor = releaseVersionProvider.getMinorVersion();
        int lastMinor = migrationStorage.getDelay();

        // Example: stored 6, current 7. A migration with priority 7 and version null or 6 is kept;
        // one with priority 8, or with version 5, is dropped.
        if (lastMinor == currentMinor) {
            return SetsKt.emptySet();
        }

        // A migration applies up to the current version and, if it names a source version, only from that one
        return CollectionsKt.toSet(
                CollectionsKt.filter(migrations, (Function1<Migration, Boolean>) migration -> migration.getPriority() <= currentMinor && (migration.getVersion() == null || Objects.equals(migration.getVersion(), lastMinor)))
        );
    }
}
