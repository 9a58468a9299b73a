package com.dorrarex.uikit2.components.whatsnew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.dorrarex.who_calls.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

import unnamed.ViewIds;

/**
 * The what's-new dialog shows the feature pages and reports button presses to its host.
 */
@RunWith(RobolectricTestRunner.class)
public class WhatsNewFragmentTest {

    public static class HostActivity extends AppCompatActivity implements WhatsNewActionListener {
        final ArrayList<String> actions = new ArrayList<>();

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            setTheme(R.style.AppTheme);
            super.onCreate(savedInstanceState);
        }

        @Override
        public void onWhatsNewAction(WhatsNewButton button, int actionId) {
            actions.add(button + ":" + actionId);
        }
    }

    private static WhatsNewItem item(int id, String button) {
        WhatsNewItem.Builder builder = new WhatsNewItem.Builder(id, Color.BLUE).setTitle("title " + id);
        if (button != null) {
            builder.setPrimaryButtonText(button);
        }
        return builder.build();
    }

    private static View show(HostActivity activity, boolean isRtl) {
        WhatsNewFragment.show(activity, new ArrayList<>(Arrays.asList(item(1, "Try it"), item(2, null))), isRtl);
        shadowOf(Looper.getMainLooper()).idle();
        WhatsNewFragment fragment = (WhatsNewFragment) activity.getSupportFragmentManager().findFragmentByTag("whats_new");
        assertNotNull(fragment);
        return fragment.getView();
    }

    @Test
    public void pagesShowAndMainButtonReportsTheItemToTheHost() {
        HostActivity activity = Robolectric.buildActivity(HostActivity.class).setup().get();
        View view = show(activity, false);

        ViewPager pager = view.findViewById(ViewIds.view_pager_whats_new_content);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(0, pager.getCurrentItem());
        Button primary = view.findViewById(ViewIds.btn_whats_new);
        assertEquals(View.VISIBLE, primary.getVisibility());
        assertEquals("Try it", primary.getText().toString());
        primary.performClick();
        view.findViewById(ViewIds.iv_whats_new_close_button).performClick();
        assertEquals(Arrays.asList("MAIN:1", "CLOSE:0"), activity.actions);

        // the second page has no main button; the secondary one keeps its space
        pager.setCurrentItem(1, false);
        assertEquals(View.GONE, primary.getVisibility());
        assertEquals(View.INVISIBLE, view.findViewById(ViewIds.btn_whats_new_secondary).getVisibility());
    }

    @Test
    public void rightToLeftReversesThePagesAndStillOpensOnTheFirstItem() {
        HostActivity activity = Robolectric.buildActivity(HostActivity.class).setup().get();
        View view = show(activity, true);

        ViewPager pager = view.findViewById(ViewIds.view_pager_whats_new_content);
        assertEquals(1, pager.getCurrentItem());
        view.findViewById(ViewIds.btn_whats_new).performClick();
        assertEquals(Arrays.asList("MAIN:1"), activity.actions);
    }
}
