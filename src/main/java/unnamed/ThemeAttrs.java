package unnamed;

/**
 * Theme attribute ids, bound to the app's generated R so that each value is the one aapt gives the resource.
 */
public final class ThemeAttrs {
    public static final int colorPrimary = com.dorrarex.who_calls.R.attr.colorPrimary;
    public static final int uikitColorTextSecondary = com.dorrarex.who_calls.R.attr.uikitColorTextSecondary;
}
