package com.dorrarex.whocalls.impl;

/**
 * Misc performance utils class.
 */
public final class PerfUtils {

    // region Constants --------------------------------------------------------------------------

    public static final String TAG = PerfUtils.class.getSimpleName();
    /**
     * Logging is off and every method here does nothing. Both perf overloads always return 0, so
     * calls can stay in place without effect.
     */
    public static final boolean ENABLE_LOGGING = false;

    // endregion Constants -----------------------------------------------------------------------

    // region Private fields ---------------------------------------------------------------------

    private static long sPrevTime;

    // endregion Private fields ------------------------------------------------------------------

    // region Constructors -----------------------------------------------------------------------

    private PerfUtils() {
        // empty
    }

    // endregion Constructors --------------------------------------------------------------------

    // region Public methods ---------------------------------------------------------------------

    // endregion Public methods ------------------------------------------------------------------

    // region Public static methods --------------------------------------------------------------

    public static void perfStart(final String title) {
    }

    public static long perf(final String title) {
        return 0;
    }

    public static void perfStart(final long time, final String title) {
    }

    public static long perf(final long time, final String title) {
        return 0;
    }

    // endregion Public static methods -----------------------------------------------------------

    // region Private methods --------------------------------------------------------------------

    // endregion Private methods -----------------------------------------------------------------
}
