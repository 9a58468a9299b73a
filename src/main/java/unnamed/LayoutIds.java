package unnamed;

/**
 * Layout resource ids, bound to the app's generated R so that each value is the one aapt gives the resource.
 */
public final class LayoutIds {
    public static final int layout_license_agreement = com.dorrarex.who_calls.R.layout.layout_license_agreement;
}
