package unnamed;

/**
 * Colour resource ids, bound to the app's generated R so that each value is the one aapt gives the resource.
 */
public final class ColorIds {
    public static final int color_accent = com.dorrarex.who_calls.R.color.color_accent;
    public static final int icon_permission_list_layout = com.dorrarex.who_calls.R.color.icon_permission_list_layout;
    public static final int icon_spam_list_explanation_layout = com.dorrarex.who_calls.R.color.icon_spam_list_explanation_layout;
    public static final int kwca_rest_red = com.dorrarex.who_calls.R.color.kwca_rest_red;
}
