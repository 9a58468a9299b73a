package com.dorrarex.whocalls.core.permissions.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.fragment.app.FragmentActivity;

import com.dorrarex.whocalls.core.permissions.repository.PermissionsRepository;
import com.dorrarex.whocalls.core.permissions.repository.PermissionsRepositoryImpl;
import com.dorrarex.whocalls.core.platform.AndroidPlatform;
import com.dorrarex.whocalls.core.platform.locale.LocaleProviderImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class PermissionCheckerImplTest {

    /** A request for two groups reports each group back by number, as granted or denied. */
    @Test
    public void resultsComeBackAsPermissionGroups() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Context context = activity.getApplicationContext();
        PermissionsRepository repository =
                new PermissionsRepositoryImpl(context, new AndroidPlatform(context, new LocaleProviderImpl(context)));
        List<Integer> granted = new ArrayList<>();
        List<Integer> denied = new ArrayList<>();

        new PermissionCheckerImpl(activity.getSupportFragmentManager(), repository)
                .onGranted(granted::addAll)
                .onDenied(denied::addAll)
                .check(1, 4);

        Set<String> callLog = repository.getPermissions(1);
        Set<String> others = new HashSet<>(repository.getPermissions(4));
        others.removeAll(callLog);
        assertFalse(others.isEmpty());
        List<String> names = new ArrayList<>(callLog);
        names.addAll(others);
        int[] results = new int[names.size()];
        for (int i = 0; i < results.length; i++) {
            results[i] = i < callLog.size() ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
        }
        PermissionRequestFragment fragment =
                (PermissionRequestFragment) activity.getSupportFragmentManager().findFragmentByTag("h");
        fragment.onRequestPermissionsResult(21, names.toArray(new String[0]), results);

        assertEquals(Collections.singleton(1), new HashSet<>(granted));
        assertEquals(Collections.singleton(4), new HashSet<>(denied));
    }
}
