/*
 * Holds int identifiers for color resources as public static final fields that other classes read
 * by name. Most fields take a hex literal directly. Eight abc_ fields are declared blank and get
 * their literals in the static initializer, and three kwca_ fields copy their values from the
 * app's R.color class. Light and dark variants, such as ripple_material_light and
 * ripple_material_dark, are separate constants with distinct values.
 */
package unnamed;

public final class ColorRes {

    /**
     * Fields with a literal initializer are constant variables, so Java copies the value into
     * every class that reads them; editing a value here reaches those readers only after they are
     * recompiled too.
     */
    public static final int notification_icon_bg_color = 0x7f0600ed;
    public static final int ripple_material_light = 0x7f0600f8;
    public static final int secondary_text_default_material_light = 0x7f0600fa;
    public static final int androidx_core_ripple_material_light = 0x7f06001e;
    public static final int androidx_core_secondary_text_default_material_light = 0x7f06001f;
    public static final int material_deep_teal_200 = 0x7f0600a0;
    public static final int material_grey_300 = 0x7f0600a3;
    public static final int material_grey_100 = 0x7f0600a2;
    public static final int material_deep_teal_500 = 0x7f0600a1;
    public static final int material_grey_50 = 0x7f0600a4;
    public static final int secondary_text_disabled_material_light = 0x7f0600fc;
    public static final int primary_dark_material_light = 0x7f0600ef;
    public static final int primary_material_light = 0x7f0600f1;
    public static final int dim_foreground_material_light = 0x7f060076;
    public static final int bright_foreground_material_light = 0x7f06002b;
    public static final int primary_text_default_material_light = 0x7f0600f3;
    public static final int foreground_material_light = 0x7f06007d;
    public static final int abc_secondary_text_material_dark = 0x7f060011;
    public static final int abc_hint_foreground_material_light = 0x7f060008;
    public static final int primary_text_disabled_material_light = 0x7f0600f5;
    public static final int ripple_material_dark = 0x7f0600f7;
    public static final int secondary_text_default_material_dark = 0x7f0600f9;
    public static final int secondary_text_disabled_material_dark = 0x7f0600fb;
    public static final int primary_dark_material_dark = 0x7f0600ee;
    public static final int primary_material_dark = 0x7f0600f0;
    public static final int primary_text_default_material_dark = 0x7f0600f2;
    /**
     * Blank final: it has no initializer here, and Java rejects the class unless the static block
     * assigns it exactly once.
     */
    public static final int abc_decor_view_status_guard;
    public static final int primary_text_disabled_material_dark = 0x7f0600f4;
    /**
     * Also assigned only in the static block, next to its non-light counterpart.
     */
    public static final int abc_decor_view_status_guard_light;
    public static final int dim_foreground_material_dark = 0x7f060075;
    public static final int bright_foreground_material_dark = 0x7f06002a;
    public static final int foreground_material_dark = 0x7f06007c;
    public static final int abc_btn_colored_text_material = 0x7f060003;
    public static final int abc_hint_foreground_material_dark = 0x7f060007;
    public static final int bright_foreground_inverse_material_light = 0x7f060029;
    public static final int abc_search_url_text = 0x7f06000d;
    public static final int abc_search_url_text_selected = 0x7f060010;
    public static final int bright_foreground_disabled_material_light = 0x7f060027;
    public static final int abc_primary_text_disable_only_material_light = 0x7f06000a;
    public static final int abc_search_url_text_pressed = 0x7f06000f;
    /**
     * Because it is set in the static block, it is not a constant variable, so readers fetch the
     * current value at run time instead of copying it.
     */
    public static final int abc_tint_btn_checkable;
    public static final int abc_secondary_text_material_light = 0x7f060012;
    public static final int highlighted_text_material_light = 0x7f060081;
    public static final int abc_btn_colored_borderless_text_material = 0x7f060002;
    /**
     * Set in the static block, like the other abc_tint fields.
     */
    public static final int abc_tint_seek_thumb;
    public static final int background_material_light = 0x7f060023;
    public static final int background_material_dark = 0x7f060022;
    /**
     * Another blank final filled by the static block.
     */
    public static final int abc_tint_spinner;
    public static final int button_material_light = 0x7f06002f;
    public static final int abc_search_url_text_normal = 0x7f06000e;
    public static final int error_color_material_light = 0x7f06007b;
    /**
     * Value supplied by the static block.
     */
    public static final int abc_tint_edittext;
    public static final int bright_foreground_inverse_material_dark = 0x7f060028;
    public static final int bright_foreground_disabled_material_dark = 0x7f060026;
    public static final int abc_primary_text_material_light = 0x7f06000c;
    public static final int highlighted_text_material_dark = 0x7f060080;
    public static final int switch_thumb_material_dark = 0x7f060101;
    public static final int switch_thumb_disabled_material_light = 0x7f060100;
    public static final int abc_background_cache_hint_selector_material_dark = 0x7f060000;
    public static final int accent_material_dark = 0x7f060019;
    public static final int abc_primary_text_material_dark = 0x7f06000b;
    public static final int switch_thumb_material_light = 0x7f060102;
    public static final int abc_primary_text_disable_only_material_dark = 0x7f060009;
    public static final int tooltip_background_dark = 0x7f060108;
    public static final int abc_color_highlight_material = 0x7f060004;
    public static final int tooltip_background_light = 0x7f060109;
    public static final int accent_material_light = 0x7f06001a;
    public static final int abc_background_cache_hint_selector_material_light = 0x7f060001;
    public static final int error_color_material_dark = 0x7f06007a;
    public static final int background_floating_material_light = 0x7f060021;
    public static final int button_material_dark = 0x7f06002e;
    public static final int background_floating_material_dark = 0x7f060020;
    /**
     * Value supplied by the static block.
     */
    public static final int abc_tint_default;
    public static final int dim_foreground_disabled_material_dark = 0x7f060073;
    public static final int material_blue_grey_800 = 0x7f06009d;
    public static final int material_grey_600 = 0x7f0600a5;
    public static final int material_grey_850 = 0x7f0600a7;
    public static final int notification_action_color_filter = 0x7f0600ec;
    public static final int switch_thumb_normal_material_dark = 0x7f060103;
    public static final int material_blue_grey_900 = 0x7f06009e;
    public static final int material_blue_grey_950 = 0x7f06009f;
    public static final int material_grey_900 = 0x7f0600a8;
    public static final int material_grey_800 = 0x7f0600a6;
    public static final int switch_thumb_normal_material_light = 0x7f060104;
    public static final int dim_foreground_disabled_material_light = 0x7f060074;
    /**
     * Last of the eight blank finals that the static block assigns.
     */
    public static final int abc_tint_switch_track;
    public static final int switch_thumb_disabled_material_dark = 0x7f0600ff;
    /**
     * These three take their values from the app's R.color fields rather than literals, so they
     * always match whatever that class defines.
     */
    public static final int kwca_active_red = com.dorrarex.who_calls.R.color.kwca_active_red;
    public static final int kwca_base_green = com.dorrarex.who_calls.R.color.kwca_base_green;
    public static final int kwca_text_secondary = com.dorrarex.who_calls.R.color.kwca_text_secondary;

    static {
        // Runs once at class initialization, after the field initializers above, and assigns each
        // of the eight blank finals. For example, a reader of abc_decor_view_status_guard gets
        // 0x7f060005 rather than the default 0.
        abc_decor_view_status_guard = 0x7f060005;
        abc_decor_view_status_guard_light = 0x7f060006;
        abc_tint_btn_checkable = 0x7f060013;
        abc_tint_default = 0x7f060014;
        abc_tint_edittext = 0x7f060015;
        abc_tint_seek_thumb = 0x7f060016;
        abc_tint_spinner = 0x7f060017;
        abc_tint_switch_track = 0x7f060018;
    }

}
