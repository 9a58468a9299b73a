/*
 * String resource ids as int constants, each marked @StringRes so lint flags their use where
 * another resource type is expected. They feed calls such as Context.getString or
 * TextView.setText. A value with no matching resource makes getString throw
 * Resources.NotFoundException, and a value that matches another string shows the wrong text. As
 * static final int constants, they are inlined into callers at compile time, so callers must be
 * recompiled when a value changes.
 */
package unnamed;

import androidx.annotation.StringRes;

public final class StringResources {
/**
 * From here to about_contact_technical_support the values rise by one per field, 2131820544 to
 * 2131820573. A value breaking that run points at another field's string.
 */
@StringRes
public static final int abc_action_bar_home_description=2131820544;
@StringRes
public static final int abc_action_bar_up_description=2131820545;
@StringRes
public static final int abc_action_menu_overflow_description=2131820546;
@StringRes
public static final int abc_action_mode_done=2131820547;
@StringRes
public static final int abc_activity_chooser_view_see_all=2131820548;
@StringRes
public static final int abc_activitychooserview_choose_application=2131820549;
@StringRes
public static final int abc_capital_off=2131820550;
@StringRes
public static final int abc_capital_on=2131820551;
@StringRes
public static final int abc_menu_alt_shortcut_label=2131820552;
@StringRes
public static final int abc_menu_ctrl_shortcut_label=2131820553;
@StringRes
public static final int abc_menu_delete_shortcut_label=2131820554;
@StringRes
public static final int abc_menu_enter_shortcut_label=2131820555;
@StringRes
public static final int abc_menu_function_shortcut_label=2131820556;
@StringRes
public static final int abc_menu_meta_shortcut_label=2131820557;
@StringRes
public static final int abc_menu_shift_shortcut_label=2131820558;
@StringRes
public static final int abc_menu_space_shortcut_label=2131820559;
@StringRes
public static final int abc_menu_sym_shortcut_label=2131820560;
@StringRes
public static final int abc_prepend_shortcut_label=2131820561;
@StringRes
public static final int abc_search_hint=2131820562;
@StringRes
public static final int abc_searchview_description_clear=2131820563;
@StringRes
public static final int abc_searchview_description_query=2131820564;
@StringRes
public static final int abc_searchview_description_search=2131820565;
@StringRes
public static final int abc_searchview_description_submit=2131820566;
@StringRes
public static final int abc_searchview_description_voice=2131820567;
@StringRes
public static final int abc_shareactionprovider_share_with=2131820568;
@StringRes
public static final int abc_shareactionprovider_share_with_application=2131820569;
@StringRes
public static final int abc_toolbar_collapse_description=2131820570;
@StringRes
public static final int about_additional=2131820571;
@StringRes
public static final int about_agreements=2131820572;
@StringRes
public static final int about_contact_technical_support=2131820573;
/**
 * portal_name (2131821276), company_name_copyright (2131820780) and app_name (2131820667) break
 * the ascending order around them, so a field's position says nothing about its value. No two
 * fields in this class share a value.
 */
@StringRes
public static final int portal_name=2131821276;
@StringRes
public static final int company_name_copyright=2131820780;
@StringRes
public static final int app_name=2131820667;
/**
 * This and the _non_eur field below are separate ids, 2131820578 and 2131820580. Editing one
 * resource leaves the other unchanged, and which one to show is up to the caller.
 */
@StringRes
public static final int about_main_copyright=2131820578;
@StringRes
public static final int about_main_copyright_non_eur=2131820580;
@StringRes
public static final int about_other_apps_from_kaspersky_lab=2131820581;
@StringRes
public static final int additional_info_button_copy=2131820621;
@StringRes
public static final int additional_info_dialog_message_body=2131820622;
/**
 * The all_ entries run 2131820653 to 2131820659 in field order, one apart.
 */
@StringRes
public static final int all_confirm=2131820653;
@StringRes
public static final int all_next=2131820654;
@StringRes
public static final int all_settings=2131820655;
@StringRes
public static final int all_show_condition=2131820656;
@StringRes
public static final int all_skip=2131820657;
@StringRes
public static final int all_turn_off=2131820658;
@StringRes
public static final int all_turn_on=2131820659;
/**
 * A field here only holds the id. Renaming the Java field does not rename the resource, and
 * changing the value re-points every compiled caller.
 */
@StringRes
public static final int appbar_scrolling_view_behavior=2131820669;
@StringRes
public static final int bottom_sheet_behavior=2131820670;
@StringRes
public static final int character_counter_content_description=2131820739;
@StringRes
public static final int character_counter_pattern=2131820741;
@StringRes
public static final int create_my_kaspersky_agree_privacy_policy_checkbox=2131820802;
@StringRes
public static final int eula_toolbar_text=2131820826;
@StringRes
public static final int fab_transformation_scrim_behavior=2131820828;
@StringRes
public static final int fab_transformation_sheet_behavior=2131820829;
/**
 * The gdpr_ fields take consecutive values from 2131820885 to 2131820907 in field order.
 */
@StringRes
public static final int gdpr_accept_eula_privacy_policy_describing=2131820885;
@StringRes
public static final int gdpr_accept_eula_privacy_policy_sub_describing=2131820886;
@StringRes
public static final int gdpr_accept_eula_term_and_condition=2131820887;
@StringRes
public static final int gdpr_accept_eula_title=2131820888;
@StringRes
public static final int gdpr_terms_and_conditions_call_filter=2131820889;
@StringRes
public static final int gdpr_terms_and_conditions_data_provision_base=2131820890;
@StringRes
public static final int gdpr_terms_and_conditions_data_provision_marketing=2131820891;
@StringRes
public static final int gdpr_terms_and_conditions_data_provision_protection=2131820892;
@StringRes
public static final int gdpr_terms_and_conditions_data_provision_turned_off=2131820893;
@StringRes
public static final int gdpr_terms_and_conditions_data_provision_turned_on=2131820894;
@StringRes
public static final int gdpr_terms_and_conditions_marketing_title=2131820895;
@StringRes
public static final int gdpr_terms_and_conditions_optional_text=2131820896;
@StringRes
public static final int gdpr_terms_and_conditions_protection_title=2131820897;
@StringRes
public static final int gdpr_terms_and_conditions_title=2131820898;
@StringRes
public static final int gdpr_terms_and_conditions_updated_title=2131820899;
@StringRes
public static final int gdpr_upgrade_welcome_screen_title=2131820900;
/**
 * The gdpr_ and non_gdpr_ welcome texts are separate resources. This one is 2131820901 and
 * non_gdpr_welcome_screen_bottom_text is 2131821182, so each variant's text changes independently.
 */
@StringRes
public static final int gdpr_welcome_screen_bottom_text=2131820901;
@StringRes
public static final int gdpr_welcome_screen_non_gdpr_text_2=2131820902;
@StringRes
public static final int gdpr_welcome_screen_non_gdpr_text_3=2131820903;
@StringRes
public static final int gdpr_welcome_screen_non_gdpr_text_license_agreement=2131820904;
@StringRes
public static final int gdpr_welcome_screen_non_gdpr_text_license_data_provision=2131820905;
@StringRes
public static final int gdpr_welcome_screen_non_gdpr_text_license_privacy_policy=2131820906;
@StringRes
public static final int gdpr_welcome_screen_title=2131820907;
@StringRes
public static final int hide_bottom_view_on_scroll_behavior=2131820927;
@StringRes
public static final int hint_device_name=2131820928;
@StringRes
public static final int hold_app_bar_behavior=2131820959;
@StringRes
public static final int internet_required=2131820993;
@StringRes
public static final int internet_required_action=2131820994;
/**
 * The kl_ entries run 2131820996 to 2131821000 in field order.
 */
@StringRes
public static final int kl_done_text=2131820996;
@StringRes
public static final int kl_rate_us_rate_confirm=2131820997;
@StringRes
public static final int kl_rate_us_rate_later=2131820998;
@StringRes
public static final int kl_skip_text=2131820999;
@StringRes
public static final int kl_wizard_settings=2131821000;
@StringRes
public static final int license_expiration_summary=2131821016;
@StringRes
public static final int mtrl_chip_close_icon_content_description=2131821104;
@StringRes
public static final int non_gdpr_welcome_screen_bottom_text=2131821182;
@StringRes
public static final int password_toggle_content_description=2131821223;
@StringRes
public static final int path_password_eye=2131821224;
/**
 * The path_password_ entries run 2131821224 to 2131821227 in field order, next to
 * password_toggle_content_description at 2131821223.
 */
@StringRes
public static final int path_password_eye_mask_strike_through=2131821225;
@StringRes
public static final int path_password_eye_mask_visible=2131821226;
@StringRes
public static final int path_password_strike_through=2131821227;
@StringRes
public static final int policy_toolbar_text=2131821252;
@StringRes
public static final int search_menu_title=2131821311;
@StringRes
public static final int statement_marketing_toolbar_text=2131821380;
@StringRes
public static final int statement_protection_toolbar_text=2131821381;
@StringRes
public static final int status_bar_notification_info_overflow=2131821382;
/**
 * From here to str_ksn_agreements_changed_notification_message the values run 2131821383 to
 * 2131821398 in field order.
 */
@StringRes
public static final int str_all_agreements_changed_notification_message=2131821383;
@StringRes
public static final int str_array_about_agreements_list_eula_base=2131821384;
@StringRes
public static final int str_array_about_agreements_list_eula_gdpr=2131821385;
@StringRes
public static final int str_array_about_agreements_list_ksn_base=2131821386;
@StringRes
public static final int str_array_about_agreements_list_ksn_gdpr=2131821387;
@StringRes
public static final int str_array_about_agreements_list_ksn_marketing=2131821388;
@StringRes
public static final int str_array_about_agreements_list_pp=2131821389;
@StringRes
public static final int str_array_about_agreements_list_third_party_code=2131821390;
/**
 * The six str_dialog_about_agreement_enable_ ids are separate strings, 2131821391 to 2131821396.
 * Changing one dialog text touches only its own resource.
 */
@StringRes
public static final int str_dialog_about_agreement_enable_cancel=2131821391;
@StringRes
public static final int str_dialog_about_agreement_enable_data_provision_base=2131821392;
@StringRes
public static final int str_dialog_about_agreement_enable_data_provision_marketing=2131821393;
@StringRes
public static final int str_dialog_about_agreement_enable_data_provision_protection=2131821394;
@StringRes
public static final int str_dialog_about_agreement_enable_ok=2131821395;
@StringRes
public static final int str_dialog_about_agreement_enable_title=2131821396;
/**
 * The eula and ksn changed-notification messages (2131821397, 2131821398) are separate from the
 * all-agreements one above (2131821383).
 */
@StringRes
public static final int str_eula_agreements_changed_notification_message=2131821397;
@StringRes
public static final int str_ksn_agreements_changed_notification_message=2131821398;
@StringRes
public static final int third_party_toolbar_text=2131821421;
@StringRes
public static final int ucp_shared_progress_text=2131821422;
/**
 * From this field to uikit2_ucp_error_bad_credentials each value is one more than the field
 * before. The run covers 109 fields, 2131821423 to 2131821531, so a mistyped value here stands out
 * against its neighbours.
 */
@StringRes
public static final int uikit2_auth_dialog_negative_button=2131821423;
@StringRes
public static final int uikit2_auth_generic_dialog_message=2131821424;
@StringRes
public static final int uikit2_auth_generic_dialog_title=2131821425;
@StringRes
public static final int uikit2_auth_personal_dialog_bad_request_message=2131821426;
@StringRes
public static final int uikit2_auth_personal_dialog_bad_request_title=2131821427;
@StringRes
public static final int uikit2_auth_personal_dialog_bad_token_message=2131821428;
@StringRes
public static final int uikit2_auth_personal_dialog_bad_token_positive_button_text=2131821429;
@StringRes
public static final int uikit2_auth_personal_dialog_bad_token_title=2131821430;
@StringRes
public static final int uikit2_auth_personal_dialog_connection_error_message=2131821431;
@StringRes
public static final int uikit2_auth_personal_dialog_connection_error_title=2131821432;
@StringRes
public static final int uikit2_auth_personal_dialog_email_already_used_message=2131821433;
@StringRes
public static final int uikit2_auth_personal_dialog_email_already_used_title=2131821434;
@StringRes
public static final int uikit2_auth_personal_dialog_lisense_limit_error_message=2131821435;
@StringRes
public static final int uikit2_auth_personal_dialog_lisense_limit_error_title=2131821436;
@StringRes
public static final int uikit2_auth_personal_dialog_password_blacklisted_error_message=2131821437;
@StringRes
public static final int uikit2_auth_personal_dialog_password_blacklisted_error_title=2131821438;
@StringRes
public static final int uikit2_auth_personal_dialog_positive_button=2131821439;
@StringRes
public static final int uikit2_button_create_account=2131821440;
@StringRes
public static final int uikit2_button_forget_password=2131821441;
@StringRes
public static final int uikit2_button_login=2131821442;
@StringRes
public static final int uikit2_button_no_account_yet=2131821443;
@StringRes
public static final int uikit2_button_wizard_skip=2131821444;
@StringRes
public static final int uikit2_create_my_kaspersky=2131821445;
@StringRes
public static final int uikit2_create_my_kaspersky_news_checkbox=2131821446;
/**
 * The uikit2_custom_ fields are distinct ids from their uikit2_ namesakes. For example,
 * uikit2_custom_signin_error_session_expired is 2131821455 and uikit2_signin_error_session_expired
 * is 2131821521, so editing one resource leaves the other's text as it was.
 */
@StringRes
public static final int uikit2_custom_about_main_copyright=2131821447;
@StringRes
public static final int uikit2_custom_about_main_copyright_non_eur=2131821448;
@StringRes
public static final int uikit2_custom_auth_generic_dialog_title=2131821449;
@StringRes
public static final int uikit2_custom_auth_personal_dialog_bad_request_title=2131821450;
@StringRes
public static final int uikit2_custom_auth_personal_dialog_connection_error_title=2131821451;
@StringRes
public static final int uikit2_custom_signin_2fa_progreas_dialog_connection_successful_title=2131821452;
@StringRes
public static final int uikit2_custom_signin_create_account_text=2131821453;
@StringRes
public static final int uikit2_custom_signin_dialog_error_cannot_connect_title=2131821454;
@StringRes
public static final int uikit2_custom_signin_error_session_expired=2131821455;
@StringRes
public static final int uikit2_custom_signin_my_kaspersky=2131821456;
@StringRes
public static final int uikit2_custom_signin_register_account_text=2131821457;
@StringRes
public static final int uikit2_custom_ucp_shared_progress_text=2131821458;
@StringRes
public static final int uikit2_hint_email=2131821459;
@StringRes
public static final int uikit2_hint_password=2131821460;
@StringRes
public static final int uikit2_hint_repeat_password=2131821461;
@StringRes
public static final int uikit2_ksn_discovery_service_notification_text=2131821462;
/**
 * Each password condition has its own id, 2131821463 to 2131821465, so they can be shown and
 * changed one by one.
 */
@StringRes
public static final int uikit2_password_condition_allowable_symbols=2131821463;
@StringRes
public static final int uikit2_password_condition_at_least_one_numeric=2131821464;
@StringRes
public static final int uikit2_password_condition_uppercase_lowercase=2131821465;
@StringRes
public static final int uikit2_permission_explanation_title=2131821466;
@StringRes
public static final int uikit2_permission_explanation_todo_list=2131821467;
@StringRes
public static final int uikit2_permission_explanation_todo_title=2131821468;
@StringRes
public static final int uikit2_send_data_portal=2131821469;
@StringRes
public static final int uikit2_send_logging_disable=2131821470;
@StringRes
public static final int uikit2_send_logging_enable=2131821471;
@StringRes
public static final int uikit2_send_logging_send=2131821472;
@StringRes
public static final int uikit2_sign_up_region_hint=2131821473;
@StringRes
public static final int uikit2_sign_up_region_progress=2131821474;
@StringRes
public static final int uikit2_sign_up_select_region_title=2131821475;
@StringRes
public static final int uikit2_signin_2fa_captcha_wrong_code=2131821476;
@StringRes
public static final int uikit2_signin_2fa_code_continue_button_text=2131821477;
@StringRes
public static final int uikit2_signin_2fa_code_enter_hint=2131821478;
/**
 * The 2fa code errors each have their own id, from attempts exceeded at 2131821479 to wrong code
 * at 2131821483. A caller needs one id per error case.
 */
@StringRes
public static final int uikit2_signin_2fa_code_error_attempts_exceeded=2131821479;
@StringRes
public static final int uikit2_signin_2fa_code_error_cannot_verify=2131821480;
@StringRes
public static final int uikit2_signin_2fa_code_error_code_expired=2131821481;
@StringRes
public static final int uikit2_signin_2fa_code_error_code_too_many_sms=2131821482;
@StringRes
public static final int uikit2_signin_2fa_code_error_wrong_code=2131821483;
@StringRes
public static final int uikit2_signin_2fa_code_no_sms_button_text=2131821484;
@StringRes
public static final int uikit2_signin_2fa_code_resend_button_text=2131821485;
@StringRes
public static final int uikit2_signin_2fa_code_resend_text=2131821486;
@StringRes
public static final int uikit2_signin_2fa_code_text=2131821487;
@StringRes
public static final int uikit2_signin_2fa_code_text_title=2131821488;
@StringRes
public static final int uikit2_signin_2fa_code_text_with_phone=2131821489;
@StringRes
public static final int uikit2_signin_2fa_code_title=2131821490;
@StringRes
public static final int uikit2_signin_2fa_progreas_dialog_checking_license_title=2131821491;
@StringRes
public static final int uikit2_signin_2fa_progreas_dialog_connect_to_my_kaspersky_title=2131821492;
@StringRes
public static final int uikit2_signin_2fa_progreas_dialog_connection_successful_title=2131821493;
@StringRes
public static final int uikit2_signin_2fa_progreas_dialog_requesting_license_title=2131821494;
@StringRes
public static final int uikit2_signin_2fa_progress_dialog_default_message=2131821495;
/**
 * The captcha entries run 2131821496 to 2131821502, apart from
 * uikit2_signin_2fa_captcha_wrong_code at 2131821476.
 */
@StringRes
public static final int uikit2_signin_captcha_continue_button_text=2131821496;
@StringRes
public static final int uikit2_signin_captcha_enter_hint=2131821497;
@StringRes
public static final int uikit2_signin_captcha_error_cannot_verify=2131821498;
@StringRes
public static final int uikit2_signin_captcha_loading_error=2131821499;
@StringRes
public static final int uikit2_signin_captcha_text=2131821500;
@StringRes
public static final int uikit2_signin_captcha_text_title=2131821501;
@StringRes
public static final int uikit2_signin_captcha_title=2131821502;
@StringRes
public static final int uikit2_signin_choose_account_button_select_another=2131821503;
@StringRes
public static final int uikit2_signin_choose_account_error=2131821504;
@StringRes
public static final int uikit2_signin_choose_account_text=2131821505;
@StringRes
public static final int uikit2_signin_create_account_text=2131821506;
@StringRes
public static final int uikit2_signin_dialog_error_account_exists_option_signin=2131821507;
@StringRes
public static final int uikit2_signin_dialog_error_account_exists_option_use_another=2131821508;
@StringRes
public static final int uikit2_signin_dialog_error_account_exists_text=2131821509;
@StringRes
public static final int uikit2_signin_dialog_error_account_exists_title=2131821510;
@StringRes
public static final int uikit2_signin_dialog_error_cannot_connect_option_close=2131821511;
@StringRes
public static final int uikit2_signin_dialog_error_cannot_connect_option_try_again=2131821512;
@StringRes
public static final int uikit2_signin_dialog_error_cannot_connect_text=2131821513;
@StringRes
public static final int uikit2_signin_dialog_error_cannot_connect_title=2131821514;
@StringRes
public static final int uikit2_signin_dialog_fatal_error_default_text=2131821515;
@StringRes
public static final int uikit2_signin_error_account_exists=2131821516;
/**
 * The sign-in field errors run 2131821516 to 2131821521 in field order, each a separate string.
 */
@StringRes
public static final int uikit2_signin_error_email_is_empty=2131821517;
@StringRes
public static final int uikit2_signin_error_invalid_email_format=2131821518;
@StringRes
public static final int uikit2_signin_error_password_is_blacklisted=2131821519;
@StringRes
public static final int uikit2_signin_error_password_is_too_weak=2131821520;
@StringRes
public static final int uikit2_signin_error_session_expired=2131821521;
@StringRes
public static final int uikit2_signin_my_kaspersky=2131821522;
@StringRes
public static final int uikit2_signin_progress_account_created_title=2131821523;
@StringRes
public static final int uikit2_signin_progress_account_registered_title=2131821524;
@StringRes
public static final int uikit2_signin_progress_create_account_text=2131821525;
@StringRes
public static final int uikit2_signin_progress_create_account_title=2131821526;
@StringRes
public static final int uikit2_signin_progress_register_account_text=2131821527;
@StringRes
public static final int uikit2_signin_progress_register_account_title=2131821528;
@StringRes
public static final int uikit2_signin_register_account_text=2131821529;
@StringRes
public static final int uikit2_str_enter_code_repeat_code_incorrect=2131821530;
/**
 * A new field added after this one must still equal its compiled resource id, not simply the next
 * number, 2131821532.
 */
@StringRes
public static final int uikit2_ucp_error_bad_credentials=2131821531;
}
