/*
 * Compile-time build constants: an internal version string, cache, file-logging and debug
 * switches, and a raw resource id.
 */
package com.britera;

import com.dorrarex.whocalls.R;

/**
 * Project configuration class.
 */
public final class ProjectConfig {
    public static final String INTERNAL_VERSION = "5.7.0.69";
    public static final boolean USE_LOCAL_CACHE = true;
    public static final boolean LOG_TO_FILE = false;
    public static final boolean DEBUG = false;
    public static final int BASES_RESOURCE = R.raw.bases;

    private ProjectConfig() { }
}
