package unnamed;

/**
 * Style resource ids, bound to the app's generated R so that each value is the one aapt gives the resource.
 */
public final class StyleRes {
    public static final int AppAlertTheme = com.dorrarex.who_calls.R.style.AppAlertTheme;
    public static final int AppTheme_Dialog = com.dorrarex.who_calls.R.style.AppTheme_Dialog;
}
