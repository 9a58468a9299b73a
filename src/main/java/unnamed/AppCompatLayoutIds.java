/*
 * Holds named int constants for layout identifiers and contains no logic, so code reads them
 * directly as static fields. Each value is a compile-time constant, so javac copies it into every
 * class that uses it, and a change here only reaches callers that are recompiled.
 */
package unnamed;

/**
 * Values rise in the same order as the alphabetically sorted names, but the sequence has gaps, so
 * code must not derive one constant from another by adding an offset.
 */
public final class AppCompatLayoutIds {
    /**
     * The abc_ entries from here through abc_tooltip run consecutively, from 2131492864 to
     * 2131492891, each one greater than the last.
     */
    public static final int abc_action_bar_title_item = 2131492864;
    public static final int abc_action_bar_up_container = 2131492865;
    public static final int abc_action_menu_item_layout = 2131492866;
    public static final int abc_action_menu_layout = 2131492867;
    public static final int abc_action_mode_bar = 2131492868;
    public static final int abc_action_mode_close_item_material = 2131492869;
    public static final int abc_activity_chooser_view = 2131492870;
    public static final int abc_activity_chooser_view_list_item = 2131492871;
    public static final int abc_alert_dialog_button_bar_material = 2131492872;
    public static final int abc_alert_dialog_material = 2131492873;
    public static final int abc_alert_dialog_title_material = 2131492874;
    public static final int abc_cascading_menu_item_layout = 2131492875;
    public static final int abc_dialog_title_material = 2131492876;
    public static final int abc_expanded_menu_layout = 2131492877;
    public static final int abc_list_menu_item_checkbox = 2131492878;
    public static final int abc_list_menu_item_icon = 2131492879;
    public static final int abc_list_menu_item_layout = 2131492880;
    public static final int abc_list_menu_item_radio = 2131492881;
    public static final int abc_popup_menu_header_item_layout = 2131492882;
    public static final int abc_popup_menu_item_layout = 2131492883;
    public static final int abc_screen_content_include = 2131492884;
    public static final int abc_screen_simple = 2131492885;
    public static final int abc_screen_simple_overlay_action_mode = 2131492886;
    public static final int abc_screen_toolbar = 2131492887;
    public static final int abc_search_dropdown_item_icons_2line = 2131492888;
    public static final int abc_search_view = 2131492889;
    public static final int abc_select_dialog_material = 2131492890;
    public static final int abc_tooltip = 2131492891;
    /**
     * custom_dialog is four above abc_tooltip, and the notification_ block that follows starts
     * much higher, so range tests over these values hold only within one block.
     */
    public static final int custom_dialog = 2131492895;
    public static final int notification_action = 2131493033;
    public static final int notification_action_tombstone = 2131493034;
    public static final int notification_template_custom_big = 2131493035;
    public static final int notification_template_icon_group = 2131493036;
    public static final int notification_template_part_chronometer = 2131493037;
    public static final int notification_template_part_time = 2131493038;
    /**
     * The select_dialog_ entries and support_simple_spinner_dropdown_item form another consecutive
     * run, 2131493042 to 2131493045.
     */
    public static final int select_dialog_item_material = 2131493042;
    public static final int select_dialog_multichoice_material = 2131493043;
    public static final int select_dialog_singlechoice_material = 2131493044;
    public static final int support_simple_spinner_dropdown_item = 2131493045;
}
