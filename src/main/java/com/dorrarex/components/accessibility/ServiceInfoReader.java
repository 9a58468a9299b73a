package com.dorrarex.components.accessibility;

import android.accessibilityservice.AccessibilityService;
import android.accessibilityservice.AccessibilityServiceInfo;

import java.lang.reflect.Field;

public final class ServiceInfoReader {
    /**
     * Reads the private mInfo field by reflection. Any failure, such as a missing field, returns
     * null.
     */
    public static AccessibilityServiceInfo readServiceInfo(AccessibilityService service) {
        try {
            Field declaredField = AccessibilityService.class.getDeclaredField("mInfo");
            declaredField.setAccessible(true);
            return (AccessibilityServiceInfo) declaredField.get(service);
        } catch (Exception e) {
            return null;
        }
    }
}
