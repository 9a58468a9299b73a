/*
 * Reports whether Huawei and Google mobile services can be used on the device.
 */
package com.dorrarex.whocalls.feature.huawei.data;

public interface MobileServicesAvailability {
    boolean isHuaweiAvailable();

    boolean isGoogleAvailable();
}
