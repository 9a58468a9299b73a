package com.dorrarex.whocalls.core.migration.domain;

/**
 * One-off upgrade steps of the SDK start-up, run in the order declared here.
 */
public interface MigrationInteractor {
    void deleteLegacyDatabaseIfNeeded();

    void migrateCallScreening();

    void saveApiLevel();

    void migrateSpamCallAction();

    void loadPhoneBookInfoIfNeeded();

    boolean isAffectedVersionStored();

    boolean needs64BitMigration();

    void updateVersionCode();

    void completeMigration();
}
