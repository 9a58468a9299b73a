package unnamed;

import static org.junit.Assert.assertNotNull;

import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.dorrarex.whocalls.core.WhoCallsApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The layouts whose views inject from the app's graph (call log, spammer page, caller popup) inflate in the started app. */
@RunWith(RobolectricTestRunner.class)
@Config(application = WhoCallsApplication.class)
public class AppLayoutsTest {

    @Test
    public void graphBackedLayoutsInflate() {
        // the call log's alert view finds its screen through the activity that inflates it
        AppCompatActivity context = Robolectric.buildActivity(AppCompatActivity.class).get();
        context.setTheme(StyleResources.AppTheme);
        for (int layout : new int[] {LayoutRes.layout_call_log, LayoutRes.layout_new_spamer_page_fragment, LayoutRes.popup_caller_notification}) {
            assertNotNull(context.getResources().getResourceEntryName(layout),
                    LayoutInflater.from(context).inflate(layout, new FrameLayout(context), false));
        }
    }
}
