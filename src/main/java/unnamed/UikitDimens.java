package unnamed;

/**
 * Dimension resource ids, bound to the app's generated R so that each value is the one aapt gives the resource.
 */
public final class UikitDimens {
    public static final int uikit2_bottom_guideline = com.dorrarex.who_calls.R.dimen.uikit2_bottom_guideline;
}
