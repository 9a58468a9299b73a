package unnamed;

/**
 * Called when the user taps an alert banner.
 */
public interface AlertClickListener {
    void onAlertClicked();
}
