package com.dorrarex.whocalls.feature.permissions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dorrarex.whocalls.core.permissions.repository.PermissionsRepository;
import com.dorrarex.whocalls.core.platform.Availability;
import com.dorrarex.whocalls.core.platform.Platform;
import com.dorrarex.whocalls.core.platform.SettingsStorage;

import org.junit.Test;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/** The permissions screen lists what is missing until each item is granted or handled. */
public class PermissionListRepositoryImplTest {
    private final Map<String, Boolean> platformAnswers = new HashMap<>();
    private final Map<String, Object> settings = new HashMap<>();
    private boolean contactsGranted;

    private static <T> T proxy(Class<T> type, java.lang.reflect.InvocationHandler handler) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, handler));
    }

    /** Boolean settings: setX(v) stores under X, isX() reads it back (false when unset). */
    private Object settingsCall(Method m, Object[] a) {
        String name = m.getName();
        if (name.startsWith("set")) {
            settings.put(name.substring(3), a[0]);
            return null;
        }
        return settings.getOrDefault(name.substring(2), false);
    }

    private final PermissionListRepositoryImpl repository = new PermissionListRepositoryImpl(
            proxy(Platform.class, (p, m, a) -> platformAnswers.getOrDefault(m.getName(), false)),
            proxy(Availability.class, (p, m, a) -> false),
            proxy(SettingsStorage.class, (p, m, a) -> settingsCall(m, a)),
            proxy(PermissionsRepository.class, (p, m, a) -> contactsGranted));

    @Test
    public void missingPermissionsShrinkAsTheyAreGranted() {
        platformAnswers.put("isForegroundServiceAvailable", true);

        assertEquals(Arrays.asList(
                new PermissionItem(PermissionType.OVERLAY, false),
                new PermissionItem(PermissionType.BATTERY_OPTIMIZATION, false),
                new PermissionItem(PermissionType.FOREGROUND, false),
                new PermissionItem(PermissionType.CONTACTS, false)), repository.getMissingPermissions());
        assertFalse(repository.isAllGranted());

        platformAnswers.put("canDrawOverlays", true);
        platformAnswers.put("isBackgroundActivityAllowed", true);
        repository.setCallScreeningEnabled(true);
        repository.setContactsHandled(true);

        assertTrue(repository.getMissingPermissions().isEmpty());
        assertTrue(repository.isAllGranted());

        contactsGranted = true;
        assertTrue(repository.getPermissionItems().isEmpty());
    }
}
