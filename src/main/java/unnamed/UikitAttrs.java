package unnamed;

/**
 * Theme attribute ids, bound to the app's generated R so that each value is the one aapt gives the resource.
 */
public final class UikitAttrs {
    public static final int uikitBackgroundWebPrimary = com.dorrarex.who_calls.R.attr.uikitBackgroundWebPrimary;
}
