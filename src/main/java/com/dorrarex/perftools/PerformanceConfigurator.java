/*
 * Keeps a static registry that maps integer labels to PerformanceCounter instances, so code
 * elsewhere can start or stop a counter by label without holding a reference to it. A counter must
 * be registered before enableProfiler or disableProfiler can reach it, and both ignore a label
 * with no entry. The label constants are consecutive offsets from one shared base.
 */
package com.dorrarex.perftools;

import com.dorrarex.components.utils.annotations.NotObfuscated;

import java.util.HashMap;
import java.util.Map;

@NotObfuscated
public final class PerformanceConfigurator {
    private static volatile Map<Integer, PerformanceCounter> profilers = new HashMap<>();

    private PerformanceConfigurator() {
    }

    public static void disableProfiler(Integer labelId)  {
        if (profilers.get(labelId) != null)
            profilers.get(labelId).stopProfiler();
    }

    public static void enableProfiler(Integer labelId)  {
        PerformanceCounter performer = profilers.get(labelId);

        if(performer != null)
            performer.startProfiler();
    }

    public static void registerProfiler(Integer labelId) {
        registerProfiler(labelId, null);
    }

    /**
     * A null counter is ignored, so this never clears an existing entry. A non-null counter
     * replaces any earlier counter under the same label.
     */
    public static void registerProfiler(Integer labelId, PerformanceCounter performer) {
        if(performer != null)
        {
            profilers.put(labelId, performer);
        }
    }

    private static final Integer BASE_ID = 2000000;

    public static final Integer KEEP_ALIVE_ANTI_PROGUARD = BASE_ID + 0;

    public static final Integer PROFILE_BASES_INITIALIZATION = BASE_ID + 1;
    public static final Integer PROFILE_BASES_UPDATE = BASE_ID + 2;
    public static final Integer PROFILE_ODS_SCAN_FOLDER = BASE_ID + 3;
    public static final Integer PROFILE_INIT_ANTIVIRUS = BASE_ID + 4;
    public static final Integer PROFILE_INIT_APPLICATION = BASE_ID + 5;
    public static final Integer PROFILE_MTSCANNER = BASE_ID + 6;
}
