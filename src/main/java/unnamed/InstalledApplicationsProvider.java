package unnamed;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.norsavia.shared.PackageQuery;

import java.util.Collections;
import java.util.List;

public class InstalledApplicationsProvider implements PackageQuery<List<ApplicationInfo>> {
    private final int flags;

    public InstalledApplicationsProvider(int flags) {
        this.flags = flags;
    }

    @Override
    public List<ApplicationInfo> getFallback() {
        return Collections.emptyList();
    }

    @Override
    public List<ApplicationInfo> query(PackageManager packageManager) {
        // flags go straight to PackageManager and choose which ApplicationInfo fields are filled.
        return packageManager.getInstalledApplications(this.flags);
    }
}
