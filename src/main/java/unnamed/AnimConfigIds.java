/*
 * Holds named int constants whose values run upward from 2131361792 to 2131361815, with gaps where
 * ResourceIds has entries that are absent here. Each name listed here also appears in ResourceIds
 * with the same value, so code can refer to either class and get the same number.
 */
package unnamed;

public final class AnimConfigIds {
    public final static int abc_config_activityDefaultDur = 2131361792;
    public final static int abc_config_activityShortDur = 2131361793;
    public final static int app_bar_elevation_anim_duration = 2131361794;
    public final static int bottom_sheet_slide_duration = 2131361795;
    public final static int cancel_button_image_alpha = 2131361796;
    public final static int config_tooltipAnimTime = 2131361797;
    public final static int design_snackbar_text_max_lines = 2131361798;
    public final static int design_tab_indicator_anim_duration_ms = 2131361799;
    /**
     * The value jumps from 2131361799 to 2131361801 here, and later skips 2131361802–2131361803
     * and 2131361806–2131361810, because those entries appear only in ResourceIds.
     */
    public final static int hide_password_duration = 2131361801;
    public final static int mtrl_btn_anim_delay_ms = 2131361804;
    public final static int mtrl_btn_anim_duration_ms = 2131361805;
    public final static int mtrl_chip_anim_duration = 2131361811;
    public final static int mtrl_tab_indicator_anim_duration_ms = 2131361812;
    public final static int screen_config = 2131361813;
    public final static int show_password_duration = 2131361814;
    public final static int status_bar_notification_info_maxnum = 2131361815;
}
