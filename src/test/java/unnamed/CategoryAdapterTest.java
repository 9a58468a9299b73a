package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.CheckBox;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrarex.who_calls.R;
import com.dorrarex.whocalls.feature.spam.data.Category;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import kotlin.Unit;

/** The spam categories' checkbox list given a list of another size while one is shown. */
@RunWith(RobolectricTestRunner.class)
public class CategoryAdapterTest {

    private static void layout(RecyclerView recycler) {
        recycler.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 600, 2000);
    }

    @Test
    public void aLongerListLaidOutBeforeItsDiffIsPostedShowsEveryRow() throws Exception {
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        RecyclerView recycler = new RecyclerView(context);
        recycler.setLayoutManager(new LinearLayoutManager(context));
        CategoryAdapter adapter = new CategoryAdapter((isChecked, item, position) -> Unit.INSTANCE, (isChecked, item) -> false);
        recycler.setAdapter(adapter);
        CategoryModel fraud = new CategoryModel(Category.CATEGORY_FRAUD, true, true);
        adapter.submitList(Arrays.asList(fraud));
        layout(recycler);

        adapter.submitList(Arrays.asList(fraud, new CategoryModel(Category.CATEGORY_BANK, false, true),
                new CategoryModel(Category.CATEGORY_TAXI, false, true)));
        // The diff runs in the background and its result waits on the main looper; a layout comes first.
        recycler.requestLayout();
        layout(recycler);
        for (long end = System.currentTimeMillis() + 5_000; adapter.getCurrentList().size() != 3 && System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        layout(recycler);

        assertEquals(3, recycler.getChildCount());
        for (int i = 0; i < 3; i++) {
            CheckBox row = recycler.getChildAt(i).findViewById(R.id.item_new_spamer_category_checkbox);
            assertEquals(adapter.getCurrentList().get(i).isChecked(), row.isChecked());
        }
    }
}
