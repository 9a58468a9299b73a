/*
 * Keeps the identifiers and hashes stored in HardwareIdStorage2 in step with remote or local
 * sources. Construction fills missing state through initialize and, on boot while offline,
 * switches to online and refreshes from the remote Mapper. update later compares fetched values
 * with the stored db version, fires the matching callbacks and writes new values through
 * applyDescriptors, which ends with one save.
 */
package unnamed;

import com.dorrarex.components.utils.HashUtils;
import com.dorrarex.components.utils.StringUtils;

import java.util.Arrays;
import java.util.List;

/**
 * Keeps the stored descriptors and their hashes up to date
 */
public class DatabaseUpdater implements Updater {

  private final UpdateSettings settings;
  private final HardwareIdStorage2 state;
  private final ProductSource localSource;
  private final Mapper remoteSource;

  public DatabaseUpdater(
      ProductSource localSource,
      Mapper remoteSource,
      HardwareIdStorage2 state,
      UpdateSettings settings,
      boolean isBoot
  ) {
    this.settings = settings;
    this.state = state;
    this.localSource = localSource;
    this.remoteSource = remoteSource;
    final String dbVersion = this.state.getDbVersion();
    final String kmlcVersion = this.state.getKmlcVersion();
    final String kmlcOfflineVersion = this.state.getKmlcOfflineVersion();
    final String dbHashString = this.state.getDbHash();
    final String dbPath = this.state.getDbPath();
    // Any empty stored value triggers a full initialization. The getters must not return null
    // here, since equals is called on each result.
    if (dbVersion.equals("") ||
        kmlcVersion.equals("") ||
        kmlcOfflineVersion.equals("") ||
        dbHashString.equals("") ||
        dbPath.equals("")) {
      initialize(isBoot);
    }
    if (isBoot && !this.state.isOnline()) {
      this.state.setOnline(true);
      List<HardwareId> configs = fetchDescriptors(true);
      applyDescriptors(configs);
    }
  }

  private List<HardwareId> fetchDescriptors(boolean isNetworkAvailable) {
    HardwareId hardwareId;
    HardwareId offlineHardwareId;
    if (isNetworkAvailable) {
      // Both remote lookups start from the same key and current db version; backward supplies the
      // first entry and forward the second.
      hardwareId = remoteSource.backward(new HardwareId(state.getHardwareKey(), state.getDbVersion()));
      offlineHardwareId = remoteSource.forward(new HardwareId(state.getHardwareKey(), state.getDbVersion()));
    } else {
      // Without network, both entries are the same local default object.
      hardwareId = localSource.getDefault();
      offlineHardwareId = hardwareId;
    }
    return Arrays.asList(hardwareId, offlineHardwareId);
  }

  private boolean notifyIfChanged(HardwareId config, JobCallback jobCallback) {
    final String kmlcVersion = config.idValue;
    final String currentKmlcVersion = getCurrentHash();
    // Both entries are compared with the stored db version, so a change is reported whenever the
    // fetched idValue differs from it.
    boolean isChanged = !kmlcVersion.equals(currentKmlcVersion);
    if (isChanged && jobCallback != null) {
      jobCallback.onChanged(kmlcVersion);
    }
    return isChanged;
  }

  private void initialize(boolean isDefaultValue) {
    boolean isNetworkAvailable;
    // The network is used when booting, when already online, or when settings allow updates;
    // otherwise local defaults are applied.
    if (isDefaultValue || state.isOnline() || settings.isUpdateAllowed()) {
      isNetworkAvailable = true;
    } else {
      isNetworkAvailable = false;
    }
    if (isNetworkAvailable) {
      state.setOnline(true);
    }
    List<HardwareId> configs = fetchDescriptors(isNetworkAvailable);
    applyDescriptors(configs);
  }

  private void applyDescriptors(List<HardwareId> configs) {
    final HardwareId newKmlcConfig = configs.get(0);
    final String newKmlcVersion = newKmlcConfig.idValue;
    final String newOfflineKmlcVersion = configs.get(1).idValue;
    final HardwareIdStorage2 state = this.state;
    // Stores MD5 and SHA-256 hex digests of the first idValue, but only an MD5 digest of the
    // second; save runs once, after all the setters.
    state.setKmlcMd5(StringUtils.toHexString(HashUtils.digestString(newKmlcVersion, "MD5")));
    state.setKmlcSha256(StringUtils.toHexString(HashUtils.digestString(newKmlcVersion, "SHA-256")));
    state.setHardwareId(newKmlcConfig);
    state.setOfflineKmlcMd5(StringUtils.toHexString(HashUtils.digestString(newOfflineKmlcVersion, "MD5")));
    state.setOfflineKmlcVersion(newOfflineKmlcVersion);
    state.save();
  }

  @Override
  public void update(JobCallback newDbCallback, JobCallback newKmlcCallback) {
    List<HardwareId> configs;
    if (state.isOnline()) {
      configs = fetchDescriptors(true);
      boolean resultDb = notifyIfChanged(configs.get(0), newDbCallback);
      boolean resultKmlc = notifyIfChanged(configs.get(1), newKmlcCallback);
      // The non-short-circuit | evaluates both notifyIfChanged calls, so each callback can fire
      // even when the first entry has already changed.
      if (resultDb | resultKmlc) {
        applyDescriptors(configs);
      }
    } else if (settings.isUpdateAllowed()) {
      configs = fetchDescriptors(true);
      boolean resultDb = notifyIfChanged(configs.get(0), newDbCallback);
      boolean resultKmlc = notifyIfChanged(configs.get(1), newKmlcCallback);
      // The online flag is set here, and the else branch saves it even when nothing changed. When
      // the updater is neither online nor allowed to update, update does nothing.
      state.setOnline(true);
      if (resultDb | resultKmlc) {
        applyDescriptors(configs);
      } else {
        state.save();
      }
    }
  }

  @Override
  public String getUrl() {
    return state.getKmlcVersion();
  }

  public String getCurrentHash() {
    return state.getDbVersion();
  }
}
