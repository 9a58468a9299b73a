package unnamed;

/**
 * View ids, bound to the app's generated R so that each value is the one aapt gives the resource.
 */
public final class IdResources {
    public static final int app_bar = com.dorrarex.who_calls.R.id.app_bar;
    public static final int iv_logo = com.dorrarex.who_calls.R.id.iv_logo;
    public static final int rv_about_terms_and_conditions = com.dorrarex.who_calls.R.id.rv_about_terms_and_conditions;
    public static final int rv_menu = com.dorrarex.who_calls.R.id.rv_menu;
    public static final int shadow_compat = com.dorrarex.who_calls.R.id.shadow_compat;
    public static final int sms_popup_close_btn = com.dorrarex.who_calls.R.id.sms_popup_close_btn;
    public static final int sms_popup_description = com.dorrarex.who_calls.R.id.sms_popup_description;
    public static final int sms_popup_sender_name = com.dorrarex.who_calls.R.id.sms_popup_sender_name;
    public static final int sms_popup_title = com.dorrarex.who_calls.R.id.sms_popup_title;
    public static final int toolbar = com.dorrarex.who_calls.R.id.toolbar;
    public static final int tv_app_name = com.dorrarex.who_calls.R.id.tv_app_name;
    public static final int tv_app_version = com.dorrarex.who_calls.R.id.tv_app_version;
    public static final int view_abl_divider = com.dorrarex.who_calls.R.id.view_abl_divider;
    public static final int view_social_networks = com.dorrarex.who_calls.R.id.view_social_networks;
}
