package unnamed;

/**
 * Raw resource ids, bound to the app's generated R so that each value is the one aapt gives the resource.
 */
public final class RawResources {
    public static final int license = com.dorrarex.who_calls.R.raw.license;
    public static final int license_tech_preview = com.dorrarex.who_calls.R.raw.license_tech_preview;
}
