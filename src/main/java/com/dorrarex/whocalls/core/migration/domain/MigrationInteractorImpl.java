/*
 * Runs one-off upgrade steps driven by values in SettingsStorage: the API level saved on the
 * previous run, the stored current and last version codes, and flags for finished steps. Several
 * steps read the current version code, and updateVersionCode shifts that value into the last
 * version code, so calling it earlier changes what later checks see. Device facts and deletion of
 * the old database come through RetryState.
 */
package com.dorrarex.whocalls.core.migration.domain;

import com.dorrarex.whocalls.core.platform.CallAction;
import com.dorrarex.whocalls.core.platform.Config;
import com.dorrarex.whocalls.core.platform.IncomingSpamCallActionSetting;
import com.dorrarex.whocalls.core.platform.SettingsStorage;
import com.dorrarex.whocalls.feature.callscreening.domain.CallScreeningInteractor;
import com.dorrarex.whocalls.feature.settings.callsprotection.incomingcalls.domain.IncomingCallsInteractor;
import com.dorrarex.whocalls.sdk.SdkWrapper;

import kotlin.NoWhenBranchMatchedException;

import timber.log.Timber;
import unnamed.RetryState;

public final class MigrationInteractorImpl implements MigrationInteractor {
    private final RetryState migrationStorage;
    private final SdkWrapper sdkWrapper;
    private final SettingsStorage settingsStorage;
    private final Config config;
    private final CallScreeningInteractor callScreeningInteractor;
    private final IncomingCallsInteractor incomingCallsInteractor;

    public MigrationInteractorImpl(RetryState migrationStorage, SdkWrapper sdkWrapper, SettingsStorage settingsStorage, Config config, CallScreeningInteractor callScreeningInteractor, IncomingCallsInteractor incomingCallsInteractor) {
        this.migrationStorage = migrationStorage;
        this.sdkWrapper = sdkWrapper;
        this.settingsStorage = settingsStorage;
        this.config = config;
        this.callScreeningInteractor = callScreeningInteractor;
        this.incomingCallsInteractor = incomingCallsInteractor;
    }

    @Override
    public void migrateCallScreening() {
        // Nothing is stopped when no API level was saved yet; saveApiLevel writes one for the next
        // run.
        Integer apiLevel = settingsStorage.getLastAndroidSdkVersion();
        if (apiLevel == null)
            return;

        // The stored API level was below or at the limit and the device now runs at or above it
        if (settingsStorage.getLastAndroidSdkVersion() <= migrationStorage.getLimit() &&
                migrationStorage.getAttempts() >= migrationStorage.getLimit()) {
            callScreeningInteractor.stopScreening();
        }
    }

    @Override
    public void saveApiLevel() {
        settingsStorage.setLastAndroidSdkVersion(migrationStorage.getAttempts());
    }

    @Override
    public void migrateSpamCallAction() {
        Number versionCode = settingsStorage.getCurrentVersionCode();
        if (versionCode != null) {
            boolean shouldMigrate;
            int versionCodeValue = versionCode.intValue();
            // Only two vendor values have a version cutoff; any other vendor never migrates the
            // spam action. Example: in the first case a stored code of 290 migrates and 291 does
            // not.
            switch(this.config.getVendor()) {
                case MTS:
                    shouldMigrate = versionCodeValue <= 290;
                    break;
                case KASPERSKYLAB:
                    shouldMigrate = versionCodeValue <= 5478;
                    break;
                default:
                    shouldMigrate = false;
            }

            if (shouldMigrate) {
                CallAction callAction = this.settingsStorage.getPhoneBlockingSetting();
                IncomingSpamCallActionSetting setting;
                // Maps the old phone blocking choice onto the new spam call setting. A CallAction
                // other than the two handled values throws NoWhenBranchMatchedException, and a
                // null one fails at the switch.
                switch(callAction) {
                    case BLOCK:
                        setting = IncomingSpamCallActionSetting.BLOCK_ALL;
                        break;
                    case NOTIFY:
                        setting = IncomingSpamCallActionSetting.NOTIFY;
                        break;
                    default:
                        throw new NoWhenBranchMatchedException();
                }

                this.incomingCallsInteractor.setSpamCallAction(setting);
            }
        }

    }

    @Override
    public void loadPhoneBookInfoIfNeeded() {
        // Skipped once the flag is set, and also whenever a last version code exists. The flag is
        // written only after loadPhoneBookInfo returns, so if that call throws, the flag stays
        // unset.
        if (settingsStorage.isPhoneBookInfoLoaded()) {
            return;
        }

        if (settingsStorage.getLastVersionCode() != null) {
            return;
        }

        sdkWrapper.getContactManager().loadPhoneBookInfo();
        settingsStorage.setPhoneBookInfoLoaded(true);
    }

    @Override
    public void completeMigration() {
        settingsStorage.setMigrationCompleted(true);
    }

    @Override
    public boolean isAffectedVersionStored() {
        if (config.isVersionCheckDisabled()) {
            return false;
        }

        // Returns true only for two exact stored version codes. It is false when the config
        // disables the check or when no code is stored.
        Timber.tag("SdkWrapper").d("Stored version code == %s", settingsStorage.getCurrentVersionCode());
        Number versionCode = settingsStorage.getCurrentVersionCode();
        return versionCode != null && (versionCode.intValue() == 4334 || versionCode.intValue() == 4348);
    }

    @Override
    public boolean needs64BitMigration() {
        // All three conditions must hold: the step is not yet marked done, isExhausted reports
        // true, and a current version code is stored; a missing code gives false.
        return !settingsStorage.isAbiMigrationDone() && migrationStorage.isExhausted() && settingsStorage.getCurrentVersionCode() != null;
    }

    @Override
    public void deleteLegacyDatabaseIfNeeded() {
        Number versionCode = settingsStorage.getCurrentVersionCode();
        // Example: a stored code of 5086 or lower calls reset; 5087, or no stored code, leaves the
        // database alone.
        if (versionCode != null && versionCode.intValue() <= 5086) {
            migrationStorage.reset();
        }
    }

    @Override
    public void updateVersionCode() {
        // The old current code has to be copied into lastVersionCode before it is overwritten;
        // swapping these two writes would leave both holding the new code.
        Integer platformVersion = settingsStorage.getCurrentVersionCode();
        settingsStorage.setLastVersionCode(platformVersion);
        settingsStorage.setCurrentVersionCode(config.getVersionCode());
        Timber.tag("SdkWrapper").d("Update version code; lastVersionCode == %s; currentVersionCode == %s", settingsStorage.getLastVersionCode(), settingsStorage.getCurrentVersionCode());
    }
}
