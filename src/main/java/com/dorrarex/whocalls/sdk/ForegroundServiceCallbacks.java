/*
 * Extends SdkComponent and adds no members of its own; the nested helper's static attachService
 * accepts a callbacks object and a service and does nothing.
 */
package com.dorrarex.whocalls.sdk;

import android.app.Service;

import com.dorrarex.whocalls.SdkComponent;

public interface ForegroundServiceCallbacks extends SdkComponent {

    final class ServiceCallbackDefaults {
        @SuppressWarnings("unused")
        public static void attachService(ForegroundServiceCallbacks callbacks, Service service){}
    }
}
