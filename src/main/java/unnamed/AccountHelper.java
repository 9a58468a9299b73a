package unnamed;

import com.dorrarex.components.utils.SharedUtils;
import com.norsavia.sdkstatus.SdkStatusHolder;
import com.norsavia.updater.impl.BaseUpdater;
import com.norsavia.updater.impl.ComponentType;
import com.norsavia.updater.impl.UpdateManager;
import com.norsavia.updater.impl.UpdatePaths;

import java.io.File;

/**
 * Process-wide SDK paths and account values: the bases folder set at start-up, the component
 * folders the unpacked bases name, the SDK status and the KSN region. The product registers no
 * account of its own, so the account id and type stay empty.
 */
public final class AccountHelper {
    private static final AccountHelper instance = new AccountHelper();
    private static final SdkStatusHolder statusHolder = new SdkStatusHolder();
    private static volatile String basesPath;
    private static volatile String region = "";

    private AccountHelper() {
    }

    public static AccountHelper getInstance() {
        return instance;
    }

    public static AccountHelper getAccountInfo() {
        return instance;
    }

    public String getAccountId() {
        return "";
    }

    public String getAccountType() {
        return "";
    }

    public String getRegion() {
        return region;
    }

    public static boolean isValidRegion(String value) {
        return StringChecks.isValid(value);
    }

    public static void setRegion(String value) {
        region = value == null ? "" : value;
    }

    // Names of the account files kept in place when the bundled bases are unpacked again.
    public String getAccountFileName() {
        return "account.dat";
    }

    public String getAccountSettingsFileName() {
        return "account_settings.dat";
    }

    public String getAccountCacheFileName() {
        return "account_cache.dat";
    }

    public String getAccountStorageFileName() {
        return "account_storage.dat";
    }

    public static void setBasesPath(String path) {
        basesPath = path;
    }

    /**
     * Throws until the bases were unpacked (UpdatePaths.init).
     */
    public static File getDirectory(ComponentType type) {
        return UpdatePaths.getInstance().resolve(basesPath, type);
    }

    /**
     * The bases folder the updater works in.
     */
    public static BaseUpdater.NameProvider getCacheDir() {
        return new BaseUpdater.NameProvider() {
            @Override
            public String getName() {
                return basesPath;
            }
        };
    }

    /**
     * The component folders of the bases folder, resolved when the updater asks.
     */
    public static UpdateManager.UpdateParams getConfigDir() {
        return new UpdateManager.UpdateParams() {
            @Override
            public String getBasesName() {
                return getDirectory(ComponentType.Bases).getAbsolutePath();
            }

            @Override
            public String getDataName() {
                return getDirectory(ComponentType.Data).getAbsolutePath();
            }

            @Override
            public String getGlobalName() {
                return getDirectory(ComponentType.Global).getAbsolutePath();
            }

            @Override
            public String getLocalName() {
                return getDirectory(ComponentType.Local).getAbsolutePath();
            }
        };
    }

    public static SdkStatusHolder getStatusHolder() {
        return statusHolder;
    }

    public static SdkStatusHolder getSdkStatusProvider() {
        return statusHolder;
    }

    public static void requireNonEmpty(String value) {
        if (value == null || value.isEmpty()) {
            throw new IllegalArgumentException("Empty value");
        }
    }

    /**
     * The MD5 of the hardware id: 32 hex digits, four parts of eight.
     */
    public static String getChecksumSource() {
        return SharedUtils.getMD5OfHardwareId(AppComponents.getAppContext());
    }
}
