package unnamed;

/**
 * Plurals resource ids, bound to the app's generated R so that each value is the one aapt gives the resource.
 */
public final class TrialStrings {
    public static final int detection_stat_title = com.dorrarex.who_calls.R.plurals.detection_stat_title;
    public static final int license_info_description_active_commercial_part2 = com.dorrarex.who_calls.R.plurals.license_info_description_active_commercial_part2;
    public static final int license_info_description_active_endless_part_1 = com.dorrarex.who_calls.R.plurals.license_info_description_active_endless_part_1;
    public static final int license_info_description_expired = com.dorrarex.who_calls.R.plurals.license_info_description_expired;
    public static final int license_info_description_invalid = com.dorrarex.who_calls.R.plurals.license_info_description_invalid;
    public static final int license_info_description_paused = com.dorrarex.who_calls.R.plurals.license_info_description_paused;
    public static final int license_info_description_renewal_failed = com.dorrarex.who_calls.R.plurals.license_info_description_renewal_failed;
    public static final int license_notification_active_cancelled_text = com.dorrarex.who_calls.R.plurals.license_notification_active_cancelled_text;
    public static final int license_notification_invalid_text = com.dorrarex.who_calls.R.plurals.license_notification_invalid_text;
    public static final int license_notification_renewal_failed_text = com.dorrarex.who_calls.R.plurals.license_notification_renewal_failed_text;
    public static final int license_purchase_btn_first_time_trial = com.dorrarex.who_calls.R.plurals.license_purchase_btn_first_time_trial;
    public static final int settings_license_expires = com.dorrarex.who_calls.R.plurals.settings_license_expires;
}
