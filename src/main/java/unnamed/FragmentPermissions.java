/*
 * Treats a permission as permanently denied when the activity says no rationale should be shown.
 * It returns false when the fragment has no activity.
 */
package unnamed;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

public final class FragmentPermissions {
    public static final boolean isPermanentlyDenied(Fragment $this$isPermanentlyDenied, String permission) {
        FragmentActivity activity = $this$isPermanentlyDenied.getActivity();
        return activity != null ? !ActivityCompat.shouldShowRequestPermissionRationale(activity, permission) : false;
    }
}
