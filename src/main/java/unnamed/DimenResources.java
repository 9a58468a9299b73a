package unnamed;

/**
 * Dimension resource ids, bound to the app's generated R so that each value is the one aapt gives the resource.
 */
public final class DimenResources {
    public static final int aggressive_ads_banner_3_text_padding = com.dorrarex.who_calls.R.dimen.aggressive_ads_banner_3_text_padding;
    public static final int caller_notification_width = com.dorrarex.who_calls.R.dimen.caller_notification_width;
    public static final int default_elevation = com.dorrarex.who_calls.R.dimen.default_elevation;
    public static final int default_shadow_size = com.dorrarex.who_calls.R.dimen.default_shadow_size;
    public static final int explanation_hint_margin_top = com.dorrarex.who_calls.R.dimen.explanation_hint_margin_top;
    public static final int frw_permission_btn_next_margin_bottom = com.dorrarex.who_calls.R.dimen.frw_permission_btn_next_margin_bottom;
    public static final int kl_toast_y_offset = com.dorrarex.who_calls.R.dimen.kl_toast_y_offset;
    public static final int license_period_selector_elevation = com.dorrarex.who_calls.R.dimen.license_period_selector_elevation;
    public static final int material_padding_default = com.dorrarex.who_calls.R.dimen.material_padding_default;
    public static final int material_padding_default_half = com.dorrarex.who_calls.R.dimen.material_padding_default_half;
    public static final int outgoing_calls_collapsing_toolbar_size = com.dorrarex.who_calls.R.dimen.outgoing_calls_collapsing_toolbar_size;
    public static final int outgoing_calls_toolbar_size = com.dorrarex.who_calls.R.dimen.outgoing_calls_toolbar_size;
    public static final int outgoing_calls_toolbar_title_padding = com.dorrarex.who_calls.R.dimen.outgoing_calls_toolbar_title_padding;
}
