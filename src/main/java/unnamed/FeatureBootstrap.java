/*
 * Plants Timber logging trees: initCore adds a LogcatTree, and initLogs adds a FileLoggingTree
 * built from the given context, settings and EULA manager.
 */
package unnamed;

import android.content.Context;

import com.dorrarex.whocalls.core.permissions.repository.PermissionsRepository;
import com.dorrarex.whocalls.core.platform.SettingsStorage;
import com.dorrarex.whocalls.feature.eula.EulaManager;
import com.dorrarex.whocalls.feature.logs.FileLoggingTree;

import timber.log.Timber;

public final class FeatureBootstrap {
    public static final void initCore() {
        Timber.plant(new LogcatTree());
    }

    /**
     * Each call plants a new tree, so calling it twice makes Timber send every message to two file
     * trees.
     */
    public static final void initLogs(Context context, SettingsStorage settingsStorage, EulaManager eulaManager) {
        Timber.plant(new FileLoggingTree(context, settingsStorage, eulaManager));
    }

    public static final void start(EulaManager eulaManager, PermissionsRepository permissionsRepository) {

    }
}
