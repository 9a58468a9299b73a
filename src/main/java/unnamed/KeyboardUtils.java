package unnamed;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Input helpers: the soft keyboard and spinner selection.
 */
public final class KeyboardUtils {

    private KeyboardUtils() {
    }

    /** Focuses the view and opens the soft keyboard for it. */
    public static void showKeyboard(View view) {
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /** Calls onSelected with the selected position, or onNothingSelected when the selection is cleared. */
    public static void setOnItemSelected(AdapterView<?> view, final Function1<? super Integer, Unit> onSelected,
                                         final Function0<Unit> onNothingSelected) {
        view.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View item, int position, long id) {
                onSelected.invoke(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                onNothingSelected.invoke();
            }
        });
    }
}
