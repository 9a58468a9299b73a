package unnamed;

/**
 * Style resource ids, bound to the app's generated R so that each value is the one aapt gives the resource.
 */
public final class StyleResources {
    public static final int AppTheme = com.dorrarex.who_calls.R.style.AppTheme;
    public static final int KlAnimation = com.dorrarex.who_calls.R.style.KlAnimation;
}
