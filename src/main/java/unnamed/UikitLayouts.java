package unnamed;

/**
 * Layout resource ids, bound to the app's generated R so that each value is the one aapt gives the resource.
 */
public final class UikitLayouts {
    public static final int layout_button_with_progress = com.dorrarex.who_calls.R.layout.layout_button_with_progress;
    public static final int uikit2_layout_content_container = com.dorrarex.who_calls.R.layout.uikit2_layout_content_container;
}
