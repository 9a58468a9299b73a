/*
 * Holds named int constants, grouped by prefix into compat button, notification, fast scroll and
 * item touch helper dimensions. Each field is a compile-time constant, so code using it copies the
 * number in when compiled. A changed value here takes effect there only after that code is
 * recompiled.
 */
package unnamed;

public final class DimensionResources {

    /**
     * All values in this class are distinct, so no two names share an identifier.
     */
    public static final int compat_button_inset_horizontal_material = 0x7f07005d;

    public static final int compat_button_inset_vertical_material = 0x7f07005e;

    public static final int compat_button_padding_horizontal_material = 0x7f07005f;

    public static final int compat_button_padding_vertical_material = 0x7f070060;

    public static final int compat_control_corner_material = 0x7f070061;

    public static final int compat_notification_large_icon_max_height = 0x7f070062;

    public static final int compat_notification_large_icon_max_width = 0x7f070063;

    /**
     * Fields are not in numeric order; this one and the other notification_ entries sit in a
     * higher block than the compat_ and fastscroll_ values.
     */
    public static final int notification_large_icon_width = 0x7f070166;

    public static final int notification_subtext_size = 0x7f07016d;

    /**
     * The fastscroll_ and item_touch_helper_ values each form a run of three consecutive numbers.
     */
    public static final int fastscroll_default_thickness = 0x7f07009b;

    public static final int fastscroll_margin = 0x7f07009c;

    public static final int fastscroll_minimum_range = 0x7f07009d;

    public static final int item_touch_helper_max_drag_scroll_per_frame = 0x7f0700ae;

    public static final int item_touch_helper_swipe_escape_max_velocity = 0x7f0700af;

    public static final int item_touch_helper_swipe_escape_velocity = 0x7f0700b0;

    public static final int notification_big_circle_margin = 0x7f070163;

    public static final int notification_media_narrow_margin = 0x7f070168;

    public static final int notification_large_icon_height = 0x7f070165;

    public static final int notification_content_margin_start = 0x7f070164;

    public static final int notification_right_icon_size = 0x7f070169;

    public static final int notification_right_side_padding_top = 0x7f07016a;

    public static final int notification_small_icon_background_padding = 0x7f07016b;

    public static final int notification_small_icon_size_as_large = 0x7f07016c;

    public static final int notification_action_icon_size = 0x7f070161;
    public static final int notification_action_text_size = 0x7f070162;
    public static final int notification_main_column_padding_top = 0x7f070167;
    public static final int notification_top_pad = 0x7f07016e;
    public static final int notification_top_pad_large_text = 0x7f07016f;

}
