package unnamed;

import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.util.List;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Text helpers: change callbacks and clickable, coloured parts of a text.
 */
public final class TextHighlighter {

    private TextHighlighter() {
    }

    /** Calls action with the text after every change. */
    public static void addTextChangedAction(TextView view, final Function1<? super Editable, Unit> action) {
        view.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                action.invoke(s);
            }
        });
    }

    /**
     * Fills the template with the link texts, in order, and makes each of them clickable in the
     * given colour; a click runs the text's action.
     */
    public static void setClickableSpans(TextView view, List<? extends Pair<String, ? extends Function0<Unit>>> links,
                                         int templateRes, int colorRes) {
        Object[] labels = new Object[links.size()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = links.get(i).getFirst();
        }
        String text = view.getContext().getString(templateRes, labels);
        SpannableString spannable = new SpannableString(text);
        int color = ContextCompat.getColor(view.getContext(), colorRes);
        int from = 0;
        for (Pair<String, ? extends Function0<Unit>> link : links) {
            int start = text.indexOf(link.getFirst(), from);
            if (start < 0) {
                continue;
            }
            int end = start + link.getFirst().length();
            final Function0<Unit> action = link.getSecond();
            spannable.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    action.invoke();
                }
            }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            from = end;
        }
        view.setText(spannable);
        view.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
