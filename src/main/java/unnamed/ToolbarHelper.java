package unnamed;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

/**
 * Makes a fragment's toolbar the action bar of its activity, which must be an AppCompatActivity.
 */
public final class ToolbarHelper {

    private ToolbarHelper() {
    }

    public static void setupToolbar(Fragment fragment, Toolbar toolbar) {
        setupToolbar(fragment, toolbar, 0, false);
    }

    /**
     * A titleRes of 0 keeps the title the toolbar already has.
     */
    public static void setupToolbar(Fragment fragment, Toolbar toolbar, int titleRes, boolean showHomeAsUp) {
        AppCompatActivity activity = (AppCompatActivity) fragment.requireActivity();
        activity.setSupportActionBar(toolbar);
        ActionBar actionBar = activity.getSupportActionBar();
        if (actionBar == null) {
            return;
        }
        if (titleRes != 0) {
            actionBar.setTitle(titleRes);
        }
        actionBar.setDisplayHomeAsUpEnabled(showHomeAsUp);
        actionBar.setDisplayShowHomeEnabled(showHomeAsUp);
    }
}
