package unnamed;

/**
 * Layout resource ids, bound to the app's generated R so that each value is the one aapt gives the resource.
 */
public final class Layouts {
    public static final int item_about_social_icon = com.dorrarex.who_calls.R.layout.item_about_social_icon;
    public static final int item_sms_anti_phishing_explanation = com.dorrarex.who_calls.R.layout.item_sms_anti_phishing_explanation;
    public static final int item_whats_new = com.dorrarex.who_calls.R.layout.item_whats_new;
    public static final int layout_license_activated_dialog = com.dorrarex.who_calls.R.layout.layout_license_activated_dialog;
    public static final int layout_whats_new = com.dorrarex.who_calls.R.layout.layout_whats_new;
}
