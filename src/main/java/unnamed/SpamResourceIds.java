/*
 * Holds eight consecutive int resource identifiers as compile-time constants. Java inlines such
 * constants into the code that reads them, so changing a value takes recompiling those callers.
 */
package unnamed;

public final class SpamResourceIds {
    public static final int about_agreement_list_items_3501657 = 2130903040;
    public static final int about_general_menu_items = 2130903041;
    public static final int about_socials = 2130903042;
    public static final int new_spamer_data_types_array = 2130903043;
    public static final int sms_anti_phishing_explanation_descriptions = 2130903044;
    public static final int sms_anti_phishing_explanation_images = 2130903045;
    public static final int sms_anti_phishing_explanation_titles = 2130903046;
    public static final int whocalls_incompatible_apps = 2130903047;
}
