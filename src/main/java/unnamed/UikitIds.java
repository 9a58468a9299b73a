package unnamed;

/**
 * View ids, bound to the app's generated R so that each value is the one aapt gives the resource.
 */
public final class UikitIds {
    public static final int bottom_line = com.dorrarex.who_calls.R.id.bottom_line;
    public static final int button_with_progress = com.dorrarex.who_calls.R.id.button_with_progress;
    public static final int content_container = com.dorrarex.who_calls.R.id.content_container;
    public static final int image_button_with_progress_spinner = com.dorrarex.who_calls.R.id.image_button_with_progress_spinner;
    public static final int shadow_compat = com.dorrarex.who_calls.R.id.shadow_compat;
    public static final int toolbar = com.dorrarex.who_calls.R.id.toolbar;
    public static final int toolbar_right_button = com.dorrarex.who_calls.R.id.toolbar_right_button;
}
