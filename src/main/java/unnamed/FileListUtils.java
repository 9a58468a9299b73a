/*
 * Returns the external storage directory list from `StoragePaths` for the SDK context and given
 * flag, unchanged.
 */
package unnamed;

import com.dorrarex.components.io.StoragePaths;
import com.dorrarex.components.utils.annotations.PublicAPI;
import com.norsavia.SdkBase;

import java.util.ArrayList;

@PublicAPI
public final class FileListUtils {
    public static ArrayList<String> getEntries(int flag) {
        return StoragePaths.getExternalDirs(SdkBase.getContext(), flag);
    }
}
