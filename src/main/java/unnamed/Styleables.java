package unnamed;

/**
 * Styleable arrays and attribute indexes, bound to the app's generated R so that each value is the one aapt gives the resource.
 */
public final class Styleables {
    public static final int[] ExtTextInputLayout = com.dorrarex.who_calls.R.styleable.ExtTextInputLayout;
    public static final int ExtTextInputLayout_helperText = com.dorrarex.who_calls.R.styleable.ExtTextInputLayout_helperText;
    public static final int ExtTextInputLayout_helperTextColor = com.dorrarex.who_calls.R.styleable.ExtTextInputLayout_helperTextColor;
    public static final int ExtTextInputLayout_hintErrorTextAppearance = com.dorrarex.who_calls.R.styleable.ExtTextInputLayout_hintErrorTextAppearance;
    public static final int[] TextInputLayout = com.dorrarex.who_calls.R.styleable.TextInputLayout;
    public static final int TextInputLayout_hintTextAppearance = com.dorrarex.who_calls.R.styleable.TextInputLayout_hintTextAppearance;
}
