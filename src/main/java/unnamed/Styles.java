package unnamed;

/**
 * Style resource ids, bound to the app's generated R so that each value is the one aapt gives the resource.
 */
public final class Styles {
    public static final int AppTheme_Dialog = com.dorrarex.who_calls.R.style.AppTheme_Dialog;
    public static final int UIKitTextCaption_Error = com.dorrarex.who_calls.R.style.UIKitTextCaption_Error;
    public static final int UIKitTextCaption_Secondary = com.dorrarex.who_calls.R.style.UIKitTextCaption_Secondary;
    public static final int Widget_Design_TextInputLayout = com.dorrarex.who_calls.R.style.Widget_Design_TextInputLayout;
}
