package unnamed;

/**
 * Style resource ids, bound to the app's generated R so that each value is the one aapt gives the resource.
 */
public final class StyleIds {
    public static final int AppTheme = com.dorrarex.who_calls.R.style.AppTheme;
}
