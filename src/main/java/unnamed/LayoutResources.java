package unnamed;

/**
 * Layout resource ids, bound to the app's generated R so that each value is the one aapt gives the resource.
 */
public final class LayoutResources {
    public static final int item_about_copyright = com.dorrarex.who_calls.R.layout.item_about_copyright;
    public static final int item_about_description = com.dorrarex.who_calls.R.layout.item_about_description;
    public static final int layout_about_main = com.dorrarex.who_calls.R.layout.layout_about_main;
    public static final int layout_about_terms_and_conditions_list = com.dorrarex.who_calls.R.layout.layout_about_terms_and_conditions_list;
    public static final int popup_sms_antiphishing = com.dorrarex.who_calls.R.layout.popup_sms_antiphishing;
    public static final int view_gdpr_terms_and_conditions_list_item = com.dorrarex.who_calls.R.layout.view_gdpr_terms_and_conditions_list_item;
}
