/*
 * Holds a fixed table of int constants, each named as a drawable, that other code uses in place of
 * the drawables themselves. The first 365 fields form one run. Their names ascend in
 * character-code order, and their values rise by exactly one per field, from 0x7f080068 to
 * 0x7f0801d4, so no two fields in the run share a value. Ten more fields after the run give second
 * names to values already in it, so either name yields the same number. There are no methods and
 * no mutable state, and every field is a compile-time constant.
 */
package unnamed;

/**
 * Declared final, so it cannot be subclassed. No constructor is declared, so Java supplies a
 * public no-argument one, but an instance carries no state and callers reach the fields through
 * the class name. Each field is a public static final int set from a constant expression, so Java
 * copies the value into every caller at compile time. A changed value reaches a caller only after
 * that caller is recompiled against this class.
 */
public final class DrawableIds {
  /**
   * The run starts here. Each field down to widget_license_selector_inactive holds the previous
   * value plus one, so a field's value is 0x7f080068 plus its zero-based position in the run. For
   * example, agreements is 86 fields below this one, so it holds 0x68 + 86 = 0xbe, that is
   * 0x7f0800be.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 0x7f080068;
  public static final int abc_action_bar_item_background_material = 0x7f080069;
  public static final int abc_btn_borderless_material = 0x7f08006a;
  public static final int abc_btn_check_material = 0x7f08006b;
  public static final int abc_btn_check_material_anim = 0x7f08006c;
  /**
   * The numeric suffixes 000 and 015 play no part in the values: this pair takes 0x7f08006d and
   * 0x7f08006e, one apart, as every neighbour in the run does.
   */
  public static final int abc_btn_check_to_on_mtrl_000 = 0x7f08006d;
  public static final int abc_btn_check_to_on_mtrl_015 = 0x7f08006e;
  public static final int abc_btn_colored_material = 0x7f08006f;
  public static final int abc_btn_default_mtrl_shape = 0x7f080070;
  public static final int abc_btn_radio_material = 0x7f080071;
  public static final int abc_btn_radio_material_anim = 0x7f080072;
  public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f080073;
  public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f080074;
  /**
   * The same holds here: the suffixes 00001 and 00012 still map to consecutive values, 0x7f080075
   * and 0x7f080076.
   */
  public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f080075;
  public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f080076;
  public static final int abc_cab_background_internal_bg = 0x7f080077;
  public static final int abc_cab_background_top_material = 0x7f080078;
  public static final int abc_cab_background_top_mtrl_alpha = 0x7f080079;
  public static final int abc_control_background_material = 0x7f08007a;
  public static final int abc_dialog_material_background = 0x7f08007b;
  public static final int abc_edit_text_material = 0x7f08007c;
  public static final int abc_ic_ab_back_material = 0x7f08007d;
  public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f08007e;
  public static final int abc_ic_clear_material = 0x7f08007f;
  public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f080080;
  public static final int abc_ic_go_search_api_material = 0x7f080081;
  public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f080082;
  public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f080083;
  public static final int abc_ic_menu_overflow_material = 0x7f080084;
  public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f080085;
  public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f080086;
  public static final int abc_ic_menu_share_mtrl_alpha = 0x7f080087;
  public static final int abc_ic_search_api_material = 0x7f080088;
  /**
   * Digits in these names compare as characters, so 16dp, 36dp and 48dp sort as text and take
   * 0x89, 0x8a and 0x8b in turn. The half variants follow only after all three, because b precedes
   * h.
   */
  public static final int abc_ic_star_black_16dp = 0x7f080089;
  public static final int abc_ic_star_black_36dp = 0x7f08008a;
  public static final int abc_ic_star_black_48dp = 0x7f08008b;
  public static final int abc_ic_star_half_black_16dp = 0x7f08008c;
  public static final int abc_ic_star_half_black_36dp = 0x7f08008d;
  public static final int abc_ic_star_half_black_48dp = 0x7f08008e;
  public static final int abc_ic_voice_search_api_material = 0x7f08008f;
  public static final int abc_item_background_holo_dark = 0x7f080090;
  public static final int abc_item_background_holo_light = 0x7f080091;
  public static final int abc_list_divider_material = 0x7f080092;
  public static final int abc_list_divider_mtrl_alpha = 0x7f080093;
  public static final int abc_list_focused_holo = 0x7f080094;
  public static final int abc_list_longpressed_holo = 0x7f080095;
  public static final int abc_list_pressed_holo_dark = 0x7f080096;
  public static final int abc_list_pressed_holo_light = 0x7f080097;
  /**
   * Names differing only in a dark or light ending sit side by side, with dark first because d
   * precedes l. Each pair therefore differs by exactly one in value, for example 0x98 and 0x99
   * here.
   */
  public static final int abc_list_selector_background_transition_holo_dark = 0x7f080098;
  public static final int abc_list_selector_background_transition_holo_light = 0x7f080099;
  public static final int abc_list_selector_disabled_holo_dark = 0x7f08009a;
  public static final int abc_list_selector_disabled_holo_light = 0x7f08009b;
  public static final int abc_list_selector_holo_dark = 0x7f08009c;
  public static final int abc_list_selector_holo_light = 0x7f08009d;
  public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f08009e;
  public static final int abc_popup_background_mtrl_mult = 0x7f08009f;
  public static final int abc_ratingbar_indicator_material = 0x7f0800a0;
  public static final int abc_ratingbar_material = 0x7f0800a1;
  public static final int abc_ratingbar_small_material = 0x7f0800a2;
  public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f0800a3;
  public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f0800a4;
  public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f0800a5;
  public static final int abc_scrubber_primary_mtrl_alpha = 0x7f0800a6;
  public static final int abc_scrubber_track_mtrl_alpha = 0x7f0800a7;
  public static final int abc_seekbar_thumb_material = 0x7f0800a8;
  public static final int abc_seekbar_tick_mark_material = 0x7f0800a9;
  public static final int abc_seekbar_track_material = 0x7f0800aa;
  public static final int abc_spinner_mtrl_am_alpha = 0x7f0800ab;
  public static final int abc_spinner_textfield_background_material = 0x7f0800ac;
  public static final int abc_switch_thumb_material = 0x7f0800ad;
  public static final int abc_switch_track_mtrl_alpha = 0x7f0800ae;
  public static final int abc_tab_indicator_material = 0x7f0800af;
  public static final int abc_tab_indicator_mtrl_alpha = 0x7f0800b0;
  public static final int abc_text_cursor_material = 0x7f0800b1;
  /**
   * The handle fields come in left, middle and right order, each with a dark and then a light
   * variant, giving six consecutive values from 0xb2 to 0xb7.
   */
  public static final int abc_text_select_handle_left_mtrl_dark = 0x7f0800b2;
  public static final int abc_text_select_handle_left_mtrl_light = 0x7f0800b3;
  public static final int abc_text_select_handle_middle_mtrl_dark = 0x7f0800b4;
  public static final int abc_text_select_handle_middle_mtrl_light = 0x7f0800b5;
  public static final int abc_text_select_handle_right_mtrl_dark = 0x7f0800b6;
  public static final int abc_text_select_handle_right_mtrl_light = 0x7f0800b7;
  /**
   * Underscore has a lower character code than any lowercase letter. That is why every abc_text_
   * name above sorts before the abc_textfield_ names that start here.
   */
  public static final int abc_textfield_activated_mtrl_alpha = 0x7f0800b8;
  public static final int abc_textfield_default_mtrl_alpha = 0x7f0800b9;
  public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f0800ba;
  public static final int abc_textfield_search_default_mtrl_alpha = 0x7f0800bb;
  public static final int abc_textfield_search_material = 0x7f0800bc;
  /**
   * Last of the 86 abc_ fields, at 0x7f0800bd. The next field, agreements, continues at
   * 0x7f0800be, so the run leaves no gap between one prefix and the next.
   */
  public static final int abc_vector_test = 0x7f0800bd;
  public static final int agreements = 0x7f0800be;
  public static final int alert_frame_icon = 0x7f0800bf;
  public static final int avd_hide_password = 0x7f0800c0;
  public static final int avd_show_password = 0x7f0800c1;
  /**
   * The background_ fields run from 0xc2 to 0xce. Their order is purely by characters, so grey_web
   * and white_web are separated by the fields between them rather than kept together.
   */
  public static final int background_aggressive_ads_1 = 0x7f0800c2;
  public static final int background_aggressive_ads_2 = 0x7f0800c3;
  public static final int background_calls_protection_icon = 0x7f0800c4;
  public static final int background_detection_statistics_counter = 0x7f0800c5;
  public static final int background_detection_statistics_outline = 0x7f0800c6;
  public static final int background_grey_web = 0x7f0800c7;
  public static final int background_popup_add_note = 0x7f0800c8;
  public static final int background_rounded_gray = 0x7f0800c9;
  public static final int background_shimmer_circle = 0x7f0800ca;
  public static final int background_shimmer_rectangle = 0x7f0800cb;
  public static final int background_splash = 0x7f0800cc;
  public static final int background_toast = 0x7f0800cd;
  public static final int background_white_web = 0x7f0800ce;
  public static final int banner_kisa_full = 0x7f0800cf;
  public static final int banner_kpm = 0x7f0800d0;
  public static final int bg_shadow_rounded = 0x7f0800d1;
  public static final int bg_web_white_phone = 0x7f0800d2;
  public static final int btn_checkbox_checked_mtrl = 0x7f0800d3;
  public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f0800d4;
  public static final int btn_checkbox_unchecked_mtrl = 0x7f0800d5;
  public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f0800d6;
  public static final int btn_radio_off_mtrl = 0x7f0800d7;
  public static final int btn_radio_off_to_on_mtrl_animation = 0x7f0800d8;
  public static final int btn_radio_on_mtrl = 0x7f0800d9;
  public static final int btn_radio_on_to_off_mtrl_animation = 0x7f0800da;
  public static final int clear = 0x7f0800db;
  /**
   * Nineteen fields share the common_ prefix, from 0x7f0800dc to 0x7f0800ee. The icon and text
   * series below each hold nine names with the same suffixes in the same order. So a text field
   * sits exactly nine above the icon field with the same suffix, as with icon_dark at 0xdd and
   * text_dark at 0xe6.
   */
  public static final int common_full_open_on_phone = 0x7f0800dc;
  public static final int common_google_signin_btn_icon_dark = 0x7f0800dd;
  public static final int common_google_signin_btn_icon_dark_focused = 0x7f0800de;
  public static final int common_google_signin_btn_icon_dark_normal = 0x7f0800df;
  public static final int common_google_signin_btn_icon_dark_normal_background = 0x7f0800e0;
  public static final int common_google_signin_btn_icon_disabled = 0x7f0800e1;
  public static final int common_google_signin_btn_icon_light = 0x7f0800e2;
  public static final int common_google_signin_btn_icon_light_focused = 0x7f0800e3;
  public static final int common_google_signin_btn_icon_light_normal = 0x7f0800e4;
  public static final int common_google_signin_btn_icon_light_normal_background = 0x7f0800e5;
  public static final int common_google_signin_btn_text_dark = 0x7f0800e6;
  public static final int common_google_signin_btn_text_dark_focused = 0x7f0800e7;
  public static final int common_google_signin_btn_text_dark_normal = 0x7f0800e8;
  public static final int common_google_signin_btn_text_dark_normal_background = 0x7f0800e9;
  public static final int common_google_signin_btn_text_disabled = 0x7f0800ea;
  public static final int common_google_signin_btn_text_light = 0x7f0800eb;
  public static final int common_google_signin_btn_text_light_focused = 0x7f0800ec;
  public static final int common_google_signin_btn_text_light_normal = 0x7f0800ed;
  public static final int common_google_signin_btn_text_light_normal_background = 0x7f0800ee;
  /**
   * Six design_ fields, from 0xef to 0xf4. The name design_ic_visibility_off follows
   * design_ic_visibility directly because a name sorts right after any name that is its prefix.
   */
  public static final int design_bottom_navigation_item_background = 0x7f0800ef;
  public static final int design_fab_background = 0x7f0800f0;
  public static final int design_ic_visibility = 0x7f0800f1;
  public static final int design_ic_visibility_off = 0x7f0800f2;
  public static final int design_password_eye = 0x7f0800f3;
  public static final int design_snackbar_background = 0x7f0800f4;
  /**
   * These two are the only googleg_ fields. Disabled precedes standard by character order, giving
   * 0xf5 and 0xf6.
   */
  public static final int googleg_disabled_color_18 = 0x7f0800f5;
  public static final int googleg_standard_color_18 = 0x7f0800f6;
  /**
   * The 52 ic_ fields, from 0x7f0800f7 to 0x7f08012a, start here and end with ic_youtube.
   */
  public static final int ic_about_logo = 0x7f0800f7;
  public static final int ic_account_40dp = 0x7f0800f8;
  public static final int ic_account_48dp = 0x7f0800f9;
  /**
   * Each numbered name here is followed directly by its _popup partner, one higher, as with 0xfa
   * and 0xfb. Four such pairs fill 0xfa to 0x101, and the _next field comes last at 0x102 because
   * digits sort before letters.
   */
  public static final int ic_aggressive_ads_1 = 0x7f0800fa;
  public static final int ic_aggressive_ads_1_popup = 0x7f0800fb;
  public static final int ic_aggressive_ads_2 = 0x7f0800fc;
  public static final int ic_aggressive_ads_2_popup = 0x7f0800fd;
  public static final int ic_aggressive_ads_3_5 = 0x7f0800fe;
  public static final int ic_aggressive_ads_3_5_popup = 0x7f0800ff;
  public static final int ic_aggressive_ads_4 = 0x7f080100;
  public static final int ic_aggressive_ads_4_popup = 0x7f080101;
  public static final int ic_aggressive_ads_next = 0x7f080102;
  public static final int ic_banner_sms_antiphishing_explanation = 0x7f080103;
  public static final int ic_bullet_16dp = 0x7f080104;
  public static final int ic_clear = 0x7f080105;
  public static final int ic_company = 0x7f080106;
  public static final int ic_company_small = 0x7f080107;
  public static final int ic_delete = 0x7f080108;
  public static final int ic_done = 0x7f080109;
  public static final int ic_done_16dp = 0x7f08010a;
  public static final int ic_error_16dp = 0x7f08010b;
  public static final int ic_eye = 0x7f08010c;
  public static final int ic_eye_crossed = 0x7f08010d;
  public static final int ic_facebook = 0x7f08010e;
  public static final int ic_fiber_manual_record = 0x7f08010f;
  public static final int ic_gear_48dp = 0x7f080110;
  public static final int ic_gplus = 0x7f080111;
  public static final int ic_instagram = 0x7f080112;
  public static final int ic_logo = 0x7f080113;
  public static final int ic_mode_edit = 0x7f080114;
  /**
   * The ic_mtrl_ fields sort before ic_notification_ because m precedes n. Within them,
   * checked_circle comes first because the character e precedes i in chip.
   */
  public static final int ic_mtrl_checked_circle = 0x7f080115;
  public static final int ic_mtrl_chip_checked_black = 0x7f080116;
  public static final int ic_mtrl_chip_checked_circle = 0x7f080117;
  public static final int ic_mtrl_chip_close_circle = 0x7f080118;
  /**
   * Five ic_notification_ fields, from 0x119 to 0x11d, in character order of their endings.
   */
  public static final int ic_notification_add_spam = 0x7f080119;
  public static final int ic_notification_arrow_down = 0x7f08011a;
  public static final int ic_notification_check_number = 0x7f08011b;
  public static final int ic_notification_icon = 0x7f08011c;
  public static final int ic_notification_settings = 0x7f08011d;
  public static final int ic_play = 0x7f08011e;
  public static final int ic_progress_green_16dp = 0x7f08011f;
  public static final int ic_progress_yellow_48dp = 0x7f080120;
  public static final int ic_qr_scan_button = 0x7f080121;
  public static final int ic_red_cross = 0x7f080122;
  public static final int ic_refresh = 0x7f080123;
  public static final int ic_refresh_pressed = 0x7f080124;
  public static final int ic_sms_anti_phishing_popup_logo = 0x7f080125;
  public static final int ic_sms_permission_logo = 0x7f080126;
  public static final int ic_tick_48dp = 0x7f080127;
  public static final int ic_twitter = 0x7f080128;
  public static final int ic_vk = 0x7f080129;
  public static final int ic_youtube = 0x7f08012a;
  /**
   * The 95 icv_ fields, from 0x7f08012b to 0x7f080189, start here. They follow every ic_ field
   * because underscore sorts before the letter v.
   */
  public static final int icv_add = 0x7f08012b;
  public static final int icv_add_person = 0x7f08012c;
  public static final int icv_attention_black = 0x7f08012d;
  public static final int icv_call = 0x7f08012e;
  public static final int icv_call_blocked = 0x7f08012f;
  public static final int icv_call_blocked_outgoing = 0x7f080130;
  public static final int icv_call_incoming = 0x7f080131;
  /**
   * Eleven icv_call_item_ fields, from 0x132 to 0x13c. They sit between icv_call_incoming and
   * icv_call_log_ because in precedes it, which precedes lo.
   */
  public static final int icv_call_item_detect_marker = 0x7f080132;
  public static final int icv_call_item_private = 0x7f080133;
  public static final int icv_call_item_profile = 0x7f080134;
  public static final int icv_call_item_spam = 0x7f080135;
  public static final int icv_call_item_spam_32dp = 0x7f080136;
  public static final int icv_call_item_status_incoming = 0x7f080137;
  public static final int icv_call_item_status_missed = 0x7f080138;
  public static final int icv_call_item_status_ongoing = 0x7f080139;
  public static final int icv_call_item_status_rejected = 0x7f08013a;
  public static final int icv_call_item_unknown = 0x7f08013b;
  public static final int icv_call_item_unknown_small = 0x7f08013c;
  public static final int icv_call_log_alert_device = 0x7f08013d;
  public static final int icv_call_log_alert_info = 0x7f08013e;
  public static final int icv_call_log_alert_refresh = 0x7f08013f;
  public static final int icv_call_missed = 0x7f080140;
  public static final int icv_call_outgoing = 0x7f080141;
  public static final int icv_check = 0x7f080142;
  public static final int icv_chevron = 0x7f080143;
  public static final int icv_close = 0x7f080144;
  public static final int icv_cloud = 0x7f080145;
  public static final int icv_connection_line = 0x7f080146;
  public static final int icv_contact = 0x7f080147;
  public static final int icv_dislike = 0x7f080148;
  public static final int icv_email = 0x7f080149;
  public static final int icv_feedback = 0x7f08014a;
  /**
   * Eleven icv_frw_ fields, from 0x14b to 0x155. The permission_ names come before the
   * system_permissions_ names because p precedes s.
   */
  public static final int icv_frw_incompatible_apps_logo = 0x7f08014b;
  public static final int icv_frw_license_logo = 0x7f08014c;
  public static final int icv_frw_permission_call_screening_role_logo = 0x7f08014d;
  public static final int icv_frw_permission_contacts_logo = 0x7f08014e;
  public static final int icv_frw_permission_phone_logo = 0x7f08014f;
  public static final int icv_frw_permission_popup_logo = 0x7f080150;
  public static final int icv_frw_system_permissions_call = 0x7f080151;
  public static final int icv_frw_system_permissions_call_log = 0x7f080152;
  public static final int icv_frw_system_permissions_contacts = 0x7f080153;
  public static final int icv_frw_system_permissions_logo = 0x7f080154;
  public static final int icv_frw_system_permissions_sms = 0x7f080155;
  /**
   * Holds 0x7f080156. This is the field that full_screen_banner_block_category, declared just
   * after the run, is set from, so the two names give the same value.
   */
  public static final int icv_fullscreen_banner_block_by_category = 0x7f080156;
  /**
   * full_screen_banner_outgoing_calls below points at this _1 field, 0x157. The _2 field, 0x158,
   * has no second name.
   */
  public static final int icv_fullscreen_banner_outgoing_calls_1 = 0x7f080157;
  public static final int icv_fullscreen_banner_outgoing_calls_2 = 0x7f080158;
  public static final int icv_fullscreen_banner_sms_anti_phishing = 0x7f080159;
  public static final int icv_further = 0x7f08015a;
  public static final int icv_global = 0x7f08015b;
  public static final int icv_heart = 0x7f08015c;
  public static final int icv_history = 0x7f08015d;
  /**
   * Four step fields, numbered one to four, hold 0x15e to 0x161 in step order. Step n therefore
   * equals 0x15d plus n.
   */
  public static final int icv_huawei_autorun_explanation_step_1 = 0x7f08015e;
  public static final int icv_huawei_autorun_explanation_step_2 = 0x7f08015f;
  public static final int icv_huawei_autorun_explanation_step_3 = 0x7f080160;
  public static final int icv_huawei_autorun_explanation_step_4 = 0x7f080161;
  public static final int icv_license_retry = 0x7f080162;
  public static final int icv_like = 0x7f080163;
  public static final int icv_location = 0x7f080164;
  public static final int icv_new_spam = 0x7f080165;
  public static final int icv_not_spam = 0x7f080166;
  public static final int icv_odnoklassniki = 0x7f080167;
  public static final int icv_offline_db_arrow_right = 0x7f080168;
  public static final int icv_offline_db_banner_image = 0x7f080169;
  public static final int icv_offline_db_update_failed = 0x7f08016a;
  public static final int icv_outgoing_call = 0x7f08016b;
  public static final int icv_permissions_call_info = 0x7f08016c;
  public static final int icv_permissions_call_screening = 0x7f08016d;
  public static final int icv_permissions_caller_info = 0x7f08016e;
  public static final int icv_permissions_incoming_call = 0x7f08016f;
  public static final int icv_permissions_problem_device = 0x7f080170;
  public static final int icv_permissions_spam_alert = 0x7f080171;
  public static final int icv_popup_spam = 0x7f080172;
  public static final int icv_premium = 0x7f080173;
  public static final int icv_premium_logo = 0x7f080174;
  public static final int icv_rate_us = 0x7f080175;
  public static final int icv_remind_later = 0x7f080176;
  public static final int icv_send_sms = 0x7f080177;
  public static final int icv_settings_alert = 0x7f080178;
  public static final int icv_settings_calls_incoming = 0x7f080179;
  public static final int icv_settings_calls_outgoing = 0x7f08017a;
  public static final int icv_settings_sms_anti_phishing = 0x7f08017b;
  public static final int icv_sms_anti_phishing_banner_disabled = 0x7f08017c;
  /**
   * Pages 1 and 2, at 0x17d and 0x17e, are the targets of the two explanation_image aliases below.
   * Those aliases differ by one only while these fields stay adjacent.
   */
  public static final int icv_sms_anti_phishing_explanation_page_1 = 0x7f08017d;
  public static final int icv_sms_anti_phishing_explanation_page_2 = 0x7f08017e;
  public static final int icv_success = 0x7f08017f;
  public static final int icv_tab_call_log = 0x7f080180;
  public static final int icv_tab_check_number = 0x7f080181;
  public static final int icv_tab_settings = 0x7f080182;
  public static final int icv_tab_spam = 0x7f080183;
  public static final int icv_web_search = 0x7f080184;
  /**
   * The five icv_whats_new_ fields, from 0x185 to 0x189, each have a second name below. These are
   * the last icv_ fields, with icv_whats_new_year_sub at 0x189.
   */
  public static final int icv_whats_new_block_by_category = 0x7f080185;
  public static final int icv_whats_new_outgoing_calls = 0x7f080186;
  public static final int icv_whats_new_region_of_phone_calls = 0x7f080187;
  public static final int icv_whats_new_sms_anti_phishing = 0x7f080188;
  public static final int icv_whats_new_year_sub = 0x7f080189;
  public static final int image_web_gray = 0x7f08018a;
  public static final int image_web_white = 0x7f08018b;
  /**
   * logo sorts before logo_call_log_empty_state because a name precedes every longer name it
   * begins. The logo_ fields then run from 0x18d to 0x194.
   */
  public static final int logo = 0x7f08018c;
  public static final int logo_call_log_empty_state = 0x7f08018d;
  public static final int logo_call_log_permission_state = 0x7f08018e;
  public static final int logo_license_active = 0x7f08018f;
  public static final int logo_license_free = 0x7f080190;
  public static final int logo_license_warning = 0x7f080191;
  public static final int logo_permissions_incoming_call_info = 0x7f080192;
  public static final int logo_permissions_problem_device = 0x7f080193;
  public static final int logo_permissions_spam_alert = 0x7f080194;
  /**
   * Seven material_ic_ fields, from 0x195 to 0x19b. They precede move_popup and the mtrl_ fields,
   * since a precedes o, which precedes t.
   */
  public static final int material_ic_calendar_black_24dp = 0x7f080195;
  public static final int material_ic_clear_black_24dp = 0x7f080196;
  public static final int material_ic_edit_black_24dp = 0x7f080197;
  public static final int material_ic_keyboard_arrow_left_black_24dp = 0x7f080198;
  public static final int material_ic_keyboard_arrow_right_black_24dp = 0x7f080199;
  public static final int material_ic_menu_arrow_down_black_24dp = 0x7f08019a;
  public static final int material_ic_menu_arrow_up_black_24dp = 0x7f08019b;
  public static final int move_popup = 0x7f08019c;
  public static final int mtrl_dialog_background = 0x7f08019d;
  public static final int mtrl_dropdown_arrow = 0x7f08019e;
  public static final int mtrl_ic_arrow_drop_down = 0x7f08019f;
  public static final int mtrl_ic_arrow_drop_up = 0x7f0801a0;
  public static final int mtrl_ic_cancel = 0x7f0801a1;
  public static final int mtrl_ic_error = 0x7f0801a2;
  public static final int mtrl_popupmenu_background = 0x7f0801a3;
  public static final int mtrl_popupmenu_background_dark = 0x7f0801a4;
  public static final int mtrl_tabs_default_indicator = 0x7f0801a5;
  public static final int navigation_empty_icon = 0x7f0801a6;
  /**
   * Eleven notification_ fields, from 0x1a7 to 0x1b1. notify_panel_notification_icon_bg follows
   * them because i in notification precedes y in notify.
   */
  public static final int notification_action_background = 0x7f0801a7;
  public static final int notification_bg = 0x7f0801a8;
  public static final int notification_bg_low = 0x7f0801a9;
  public static final int notification_bg_low_normal = 0x7f0801aa;
  public static final int notification_bg_low_pressed = 0x7f0801ab;
  public static final int notification_bg_normal = 0x7f0801ac;
  public static final int notification_bg_normal_pressed = 0x7f0801ad;
  public static final int notification_icon_background = 0x7f0801ae;
  public static final int notification_template_icon_bg = 0x7f0801af;
  public static final int notification_template_icon_low_bg = 0x7f0801b0;
  public static final int notification_tile_bg = 0x7f0801b1;
  public static final int notify_panel_notification_icon_bg = 0x7f0801b2;
  public static final int offline_db_promo_image = 0x7f0801b3;
  public static final int phone_web_tablet_white = 0x7f0801b4;
  public static final int progress_for_button = 0x7f0801b5;
  public static final int rate_us_background = 0x7f0801b6;
  public static final int refresh_selector = 0x7f0801b7;
  /**
   * round_corner and rounded_corners are separate fields holding 0x1b8 and 0x1b9, not aliases of
   * each other. The underscore puts round_corner first.
   */
  public static final int round_corner = 0x7f0801b8;
  public static final int rounded_corners = 0x7f0801b9;
  public static final int shadow_view_down = 0x7f0801ba;
  public static final int shadow_view_up = 0x7f0801bb;
  public static final int shape_oval_red = 0x7f0801bc;
  /**
   * Three tab_indicator_ fields, from 0x1bd to 0x1bf, ordered default, selected, selector.
   */
  public static final int tab_indicator_default = 0x7f0801bd;
  public static final int tab_indicator_selected = 0x7f0801be;
  public static final int tab_indicator_selector = 0x7f0801bf;
  public static final int test_custom_background = 0x7f0801c0;
  public static final int tooltip_frame_dark = 0x7f0801c1;
  public static final int tooltip_frame_light = 0x7f0801c2;
  /**
   * ukit_btn_borderless_material sorts after the three uikit_ fields rather than among them,
   * because i precedes k.
   */
  public static final int uikit_btn_default_mtrl_shape = 0x7f0801c3;
  public static final int uikit_btn_raised_outline_material = 0x7f0801c4;
  public static final int uikit_shadow_up = 0x7f0801c5;
  public static final int ukit_btn_borderless_material = 0x7f0801c6;
  /**
   * Six upsdk_ fields, from 0x1c7 to 0x1cc. The cancel_ names sort before third and update because
   * c precedes t and u.
   */
  public static final int upsdk_btn_emphasis_normal_layer = 0x7f0801c7;
  public static final int upsdk_cancel_bg = 0x7f0801c8;
  public static final int upsdk_cancel_normal = 0x7f0801c9;
  public static final int upsdk_cancel_pressed_bg = 0x7f0801ca;
  public static final int upsdk_third_download_bg = 0x7f0801cb;
  public static final int upsdk_update_all_button = 0x7f0801cc;
  public static final int welcome = 0x7f0801cd;
  /**
   * whats_new_close and whats_new_pattern hold 0x1ce and 0x1cf of the run. The whats_new_ aliases
   * below are unrelated to them and share values near 0x185 with icv_ fields instead.
   */
  public static final int whats_new_close = 0x7f0801ce;
  public static final int whats_new_pattern = 0x7f0801cf;
  public static final int widget_background = 0x7f0801d0;
  public static final int widget_background_bottom = 0x7f0801d1;
  /**
   * The three widget_license_selector_ fields end the run. inactive, at 0x7f0801d4, is the 365th
   * field: 0x1d4 minus 0x68 is 364.
   */
  public static final int widget_license_selector_active = 0x7f0801d2;
  public static final int widget_license_selector_discount = 0x7f0801d3;
  public static final int widget_license_selector_inactive = 0x7f0801d4;

  /* Outside the run above: second names that callers use for drawables of the run. */
  public static final int full_screen_banner_block_category = icv_fullscreen_banner_block_by_category;
  /**
   * Every alias here is set from a run field by its simple name. Java accepts this only because
   * each target is declared above; an alias moved above its target becomes an illegal forward
   * reference. This one equals 0x7f080157.
   */
  public static final int full_screen_banner_outgoing_calls = icv_fullscreen_banner_outgoing_calls_1;
  /**
   * Equals 0x7f080159. A switch over these ints cannot list both this name and
   * icv_fullscreen_banner_sms_anti_phishing as case labels, because Java rejects duplicate case
   * constants.
   */
  public static final int full_screen_banner_sms_check = icv_fullscreen_banner_sms_anti_phishing;
  /**
   * Equals 0x7f08017d. In any map keyed by these ints, this alias and its target land on the same
   * key.
   */
  public static final int sms_anti_phishing_explanation_image_1 = icv_sms_anti_phishing_explanation_page_1;
  /**
   * Equals 0x7f08017e, one above image_1, for as long as the two page fields stay adjacent in the
   * run.
   */
  public static final int sms_anti_phishing_explanation_image_2 = icv_sms_anti_phishing_explanation_page_2;
  /**
   * Equals 0x7f080185. Its name is the target's name with the icv_ prefix removed.
   */
  public static final int whats_new_block_by_category = icv_whats_new_block_by_category;
  /**
   * Equals 0x7f080186, again the target's name without icv_.
   */
  public static final int whats_new_outgoing_calls = icv_whats_new_outgoing_calls;
  /**
   * Equals 0x7f080187. Unlike the other whats_new_ aliases, its name is not the target's name
   * without icv_, since the target's name also contains phone.
   */
  public static final int whats_new_region_of_calls = icv_whats_new_region_of_phone_calls;
  /**
   * Equals 0x7f080188.
   */
  public static final int whats_new_sms_anti_phishing = icv_whats_new_sms_anti_phishing;
  /**
   * Equals 0x7f080189, the last icv_ value. Its name spells out what the target's name shortens to
   * year_sub.
   */
  public static final int whats_new_yearly_subscription = icv_whats_new_year_sub;
}
