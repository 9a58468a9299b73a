package unnamed;

/**
 * Theme attribute ids, bound to the app's generated R so that each value is the one aapt gives the resource.
 */
public final class AttrResources {
    public static final int colorAccent = com.dorrarex.who_calls.R.attr.colorAccent;
    public static final int uikitColorSecondaryDark = com.dorrarex.who_calls.R.attr.uikitColorSecondaryDark;
}
