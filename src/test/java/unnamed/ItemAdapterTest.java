package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrarex.uikit2.components.about.socialnetwork.SocialNetworksView;
import com.dorrarex.who_calls.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The About screen's social network icons: a tap on a row reaches the listener with the bound
 * item and its position.
 */
@RunWith(RobolectricTestRunner.class)
public class ItemAdapterTest {

    @Test
    public void tapOnRowReportsItsItemAndPosition() {
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        SocialNetworksView view = new SocialNetworksView(context, null);
        view.setColumnCount(3);
        SocialNetworksView.SocialNetwork first = () -> android.R.drawable.btn_star;
        SocialNetworksView.SocialNetwork second = () -> android.R.drawable.btn_plus;
        view.setSocialNetworks(Arrays.asList(first, second));
        final List<Object> clicks = new ArrayList<>();
        view.setSocialNetowrkClickListener((network, id) -> {
            clicks.add(network);
            clicks.add(id);
        });

        view.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 600, 400);
        RecyclerView recycler = (RecyclerView) view.getChildAt(0);
        assertEquals(2, recycler.getChildCount());
        recycler.getChildAt(1).performClick();

        assertEquals(2, clicks.size());
        assertSame(second, clicks.get(0));
        assertEquals(1, clicks.get(1));
    }
}
