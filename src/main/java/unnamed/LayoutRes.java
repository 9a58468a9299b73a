package unnamed;

/**
 * Layout resource ids, bound to the app's generated R so that each value is the one aapt gives the resource.
 */
public final class LayoutRes {
    public static final int dialog_activation_in_progress = com.dorrarex.who_calls.R.layout.dialog_activation_in_progress;
    public static final int dialog_detection_statistics = com.dorrarex.who_calls.R.layout.dialog_detection_statistics;
    public static final int dialog_license_cancelled = com.dorrarex.who_calls.R.layout.dialog_license_cancelled;
    public static final int dialog_progress = com.dorrarex.who_calls.R.layout.dialog_progress;
    public static final int item_ad_banner = com.dorrarex.who_calls.R.layout.item_ad_banner;
    public static final int item_call_log_call = com.dorrarex.who_calls.R.layout.item_call_log_call;
    public static final int item_call_log_date = com.dorrarex.who_calls.R.layout.item_call_log_date;
    public static final int item_call_log_loading = com.dorrarex.who_calls.R.layout.item_call_log_loading;
    public static final int item_calls_protection_setting = com.dorrarex.who_calls.R.layout.item_calls_protection_setting;
    public static final int item_contact_history = com.dorrarex.who_calls.R.layout.item_contact_history;
    public static final int item_feature_toggle = com.dorrarex.who_calls.R.layout.item_feature_toggle;
    public static final int item_ignoring = com.dorrarex.who_calls.R.layout.item_ignoring;
    public static final int item_new_spamer_category_checkbox = com.dorrarex.who_calls.R.layout.item_new_spamer_category_checkbox;
    public static final int item_permission = com.dorrarex.who_calls.R.layout.item_permission;
    public static final int item_permission_explanation = com.dorrarex.who_calls.R.layout.item_permission_explanation;
    public static final int layout_about_agreement_list = com.dorrarex.who_calls.R.layout.layout_about_agreement_list;
    public static final int layout_activation_code = com.dorrarex.who_calls.R.layout.layout_activation_code;
    public static final int layout_activity_frw = com.dorrarex.who_calls.R.layout.layout_activity_frw;
    public static final int layout_activity_frw_standalone = com.dorrarex.who_calls.R.layout.layout_activity_frw_standalone;
    public static final int layout_activity_new_spamer = com.dorrarex.who_calls.R.layout.layout_activity_new_spamer;
    public static final int layout_agreement_item = com.dorrarex.who_calls.R.layout.layout_agreement_item;
    public static final int layout_call_log = com.dorrarex.who_calls.R.layout.layout_call_log;
    public static final int layout_check_number = com.dorrarex.who_calls.R.layout.layout_check_number;
    public static final int layout_contact_history = com.dorrarex.who_calls.R.layout.layout_contact_history;
    public static final int layout_frw = com.dorrarex.who_calls.R.layout.layout_frw;
    public static final int layout_frw_eula = com.dorrarex.who_calls.R.layout.layout_frw_eula;
    public static final int layout_frw_huawei_autorun_explanation = com.dorrarex.who_calls.R.layout.layout_frw_huawei_autorun_explanation;
    public static final int layout_frw_incompatible_apps = com.dorrarex.who_calls.R.layout.layout_frw_incompatible_apps;
    public static final int layout_frw_permissions_explanation = com.dorrarex.who_calls.R.layout.layout_frw_permissions_explanation;
    public static final int layout_license = com.dorrarex.who_calls.R.layout.layout_license;
    public static final int layout_license_info = com.dorrarex.who_calls.R.layout.layout_license_info;
    public static final int layout_license_referrer_activation = com.dorrarex.who_calls.R.layout.layout_license_referrer_activation;
    public static final int layout_new_comment = com.dorrarex.who_calls.R.layout.layout_new_comment;
    public static final int layout_new_spamer_categories_fragment = com.dorrarex.who_calls.R.layout.layout_new_spamer_categories_fragment;
    public static final int layout_new_spamer_page_fragment = com.dorrarex.who_calls.R.layout.layout_new_spamer_page_fragment;
    public static final int layout_offline_db_failed_dialog = com.dorrarex.who_calls.R.layout.layout_offline_db_failed_dialog;
    public static final int layout_permissions_explanation = com.dorrarex.who_calls.R.layout.layout_permissions_explanation;
    public static final int layout_service_notification = com.dorrarex.who_calls.R.layout.layout_service_notification;
    public static final int layout_service_notification_contrast = com.dorrarex.who_calls.R.layout.layout_service_notification_contrast;
    public static final int layout_settings = com.dorrarex.who_calls.R.layout.layout_settings;
    public static final int layout_settings_incoming_calls = com.dorrarex.who_calls.R.layout.layout_settings_incoming_calls;
    public static final int layout_settings_outgoing_calls = com.dorrarex.who_calls.R.layout.layout_settings_outgoing_calls;
    public static final int layout_settings_sms_antiphishing = com.dorrarex.who_calls.R.layout.layout_settings_sms_antiphishing;
    public static final int layout_spam_alert = com.dorrarex.who_calls.R.layout.layout_spam_alert;
    public static final int layout_spam_list = com.dorrarex.who_calls.R.layout.layout_spam_list;
    public static final int layout_support = com.dorrarex.who_calls.R.layout.layout_support;
    public static final int popup_caller_notification = com.dorrarex.who_calls.R.layout.popup_caller_notification;
    public static final int system_settings_notification = com.dorrarex.who_calls.R.layout.system_settings_notification;
    public static final int view_aggressive_ads_banner_1 = com.dorrarex.who_calls.R.layout.view_aggressive_ads_banner_1;
    public static final int view_aggressive_ads_banner_2 = com.dorrarex.who_calls.R.layout.view_aggressive_ads_banner_2;
    public static final int view_aggressive_ads_banner_3 = com.dorrarex.who_calls.R.layout.view_aggressive_ads_banner_3;
    public static final int view_aggressive_ads_banner_4 = com.dorrarex.who_calls.R.layout.view_aggressive_ads_banner_4;
    public static final int view_aggressive_ads_banner_5 = com.dorrarex.who_calls.R.layout.view_aggressive_ads_banner_5;
    public static final int view_attention_banner = com.dorrarex.who_calls.R.layout.view_attention_banner;
    public static final int view_kltoast = com.dorrarex.who_calls.R.layout.view_kltoast;
    public static final int view_license_period_selector = com.dorrarex.who_calls.R.layout.view_license_period_selector;
    public static final int view_offline_db_alert = com.dorrarex.who_calls.R.layout.view_offline_db_alert;
    public static final int view_offline_db_banner = com.dorrarex.who_calls.R.layout.view_offline_db_banner;
    public static final int view_offline_db_setting = com.dorrarex.who_calls.R.layout.view_offline_db_setting;
    public static final int view_setting_two_line = com.dorrarex.who_calls.R.layout.view_setting_two_line;
}
