package unnamed;

import android.content.Context;
import android.content.res.TypedArray;

import java.util.Calendar;

/**
 * Text read from view attributes.
 */
public final class TextAttributes {
    private TextAttributes() {
    }

    /**
     * The attribute's text, a string resource reference resolved; null when the attribute is unset.
     */
    public static String getString(TypedArray attributes, int index) {
        CharSequence text = attributes.getText(index);
        return text != null ? text.toString() : null;
    }

    /**
     * Puts the current year into a copyright line that holds a format placeholder for it, e.g.
     * "© 1997–%d"; a line without a placeholder stays as it is.
     */
    public static String formatCopyright(String copyright, Context context) {
        int year = Calendar.getInstance().get(Calendar.YEAR);
        return String.format(context.getResources().getConfiguration().locale, copyright, year);
    }
}
