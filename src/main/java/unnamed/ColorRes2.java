package unnamed;

/**
 * Colour resource ids, bound to the app's generated R so that each value is the one aapt gives the resource.
 */
public final class ColorRes2 {
    public static final int color_accent = com.dorrarex.who_calls.R.color.color_accent;
    public static final int color_call_log_background_caller_image = com.dorrarex.who_calls.R.color.color_call_log_background_caller_image;
    public static final int detection_statistics_fraud_color = com.dorrarex.who_calls.R.color.detection_statistics_fraud_color;
    public static final int detection_statistics_spam_color = com.dorrarex.who_calls.R.color.detection_statistics_spam_color;
    public static final int detection_statistics_yellow_color = com.dorrarex.who_calls.R.color.detection_statistics_yellow_color;
    public static final int kwca_background_white = com.dorrarex.who_calls.R.color.kwca_background_white;
    public static final int kwca_base_green = com.dorrarex.who_calls.R.color.kwca_base_green;
    public static final int kwca_black = com.dorrarex.who_calls.R.color.kwca_black;
    public static final int kwca_dark_gray = com.dorrarex.who_calls.R.color.kwca_dark_gray;
    public static final int kwca_dark_gray_text = com.dorrarex.who_calls.R.color.kwca_dark_gray_text;
    public static final int kwca_decorative_green = com.dorrarex.who_calls.R.color.kwca_decorative_green;
    public static final int kwca_decorative_red = com.dorrarex.who_calls.R.color.kwca_decorative_red;
    public static final int kwca_gray = com.dorrarex.who_calls.R.color.kwca_gray;
    public static final int kwca_rest_orange = com.dorrarex.who_calls.R.color.kwca_rest_orange;
    public static final int kwca_rest_red = com.dorrarex.who_calls.R.color.kwca_rest_red;
    public static final int kwca_text_secondary = com.dorrarex.who_calls.R.color.kwca_text_secondary;
    public static final int uikit_gray = com.dorrarex.who_calls.R.color.uikit_gray;
    public static final int whats_new_block_by_category_background = com.dorrarex.who_calls.R.color.whats_new_block_by_category_background;
    public static final int whats_new_outgoing_calls_background = com.dorrarex.who_calls.R.color.whats_new_outgoing_calls_background;
    public static final int whats_new_region_of_calls_background = com.dorrarex.who_calls.R.color.whats_new_region_of_calls_background;
    public static final int whats_new_sms_anti_phishing_background = com.dorrarex.who_calls.R.color.whats_new_sms_anti_phishing_background;
    public static final int whats_new_yearly_subscription_background = com.dorrarex.who_calls.R.color.whats_new_yearly_subscription_background;
}
