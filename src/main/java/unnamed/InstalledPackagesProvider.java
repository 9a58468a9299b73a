/*
 * Answers a PackageQuery by listing the installed packages from a PackageManager, using the flags
 * fixed at construction, and gives an empty immutable list as the fallback result.
 */
package unnamed;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.norsavia.shared.PackageQuery;

import java.util.Collections;
import java.util.List;

public class InstalledPackagesProvider implements PackageQuery<List<PackageInfo>> {
    private final int flags;

    public InstalledPackagesProvider(int flags) {
        this.flags = flags;
    }

    @Override
    public List<PackageInfo> getFallback() {
        return Collections.emptyList();
    }

    @Override
    public List<PackageInfo> query(PackageManager packageManager) {
        return packageManager.getInstalledPackages(this.flags);
    }
}
