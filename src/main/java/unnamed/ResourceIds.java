/*
 * Named int constants with consecutive values from 2131361792 to 2131361815, one for each value,
 * 24 in all. AnimConfigIds repeats a subset of these names with the same values. Those values have
 * to stay equal, or code that uses one class in place of the other will get a different number.
 */
package unnamed;

public final class ResourceIds {
    public final static int abc_config_activityDefaultDur = 2131361792;
    public final static int abc_config_activityShortDur = 2131361793;
    public final static int app_bar_elevation_anim_duration = 2131361794;
    public final static int bottom_sheet_slide_duration = 2131361795;
    public final static int cancel_button_image_alpha = 2131361796;
    public final static int config_tooltipAnimTime = 2131361797;
    public final static int design_snackbar_text_max_lines = 2131361798;
    public final static int design_tab_indicator_anim_duration_ms = 2131361799;
    /**
     * This entry and kl_config_toastDefaultGravity, mtrl_badge_max_character_count, the three
     * mtrl_calendar entries and the two mtrl_card entries appear only here and not in
     * AnimConfigIds.
     */
    public final static int google_play_services_version = 2131361800;
    public final static int hide_password_duration = 2131361801;
    public final static int kl_config_toastDefaultGravity = 2131361802;
    public final static int mtrl_badge_max_character_count = 2131361803;
    public final static int mtrl_btn_anim_delay_ms = 2131361804;
    public final static int mtrl_btn_anim_duration_ms = 2131361805;
    public final static int mtrl_calendar_header_orientation = 2131361806;
    public final static int mtrl_calendar_selection_text_lines = 2131361807;
    public final static int mtrl_calendar_year_selector_span = 2131361808;
    public final static int mtrl_card_anim_delay_ms = 2131361809;
    public final static int mtrl_card_anim_duration_ms = 2131361810;
    public final static int mtrl_chip_anim_duration = 2131361811;
    public final static int mtrl_tab_indicator_anim_duration_ms = 2131361812;
    public final static int screen_config = 2131361813;
    public final static int show_password_duration = 2131361814;
    /**
     * Final value in the sequence. Each value is the one before it plus one, for example
     * 2131361814 + 1 = 2131361815.
     */
    public final static int status_bar_notification_info_maxnum = 2131361815;
}
