package unnamed;

/**
 * Raw resource ids, bound to the app's generated R so that each value is the one aapt gives the resource.
 */
public final class RawIds {
    public static final int legal_notices = com.dorrarex.who_calls.R.raw.legal_notices;
    public static final int license = com.dorrarex.who_calls.R.raw.license;
    public static final int license_logging = com.dorrarex.who_calls.R.raw.license_logging;
}
