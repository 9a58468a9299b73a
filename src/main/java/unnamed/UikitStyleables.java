package unnamed;

/**
 * Styleable arrays and attribute indexes, bound to the app's generated R so that each value is the one aapt gives the resource.
 */
public final class UikitStyleables {
    public static final int[] ButtonWithProgress = com.dorrarex.who_calls.R.styleable.ButtonWithProgress;
    public static final int ButtonWithProgress_buttonHeight = com.dorrarex.who_calls.R.styleable.ButtonWithProgress_buttonHeight;
    public static final int ButtonWithProgress_buttonText = com.dorrarex.who_calls.R.styleable.ButtonWithProgress_buttonText;
    public static final int ButtonWithProgress_buttonTextAllCaps = com.dorrarex.who_calls.R.styleable.ButtonWithProgress_buttonTextAllCaps;
}
