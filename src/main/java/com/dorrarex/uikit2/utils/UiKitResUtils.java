/*
 * Resource helpers for building a string whose inserted names become tappable, theme-coloured
 * links, for reading colour state lists from theme attributes, and for loading a raw resource as
 * text. createSpannable resolves an array of string references, formats them into a template, then
 * marks each inserted name with a click span that reports through SpannableListener.
 */
package com.dorrarex.uikit2.utils;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.support.annotation.ArrayRes;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.View;

import com.dorrarex.uikit2.R;
import com.dorrarex.uikit2.components.SpannableListener;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public final class UiKitResUtils {

    /**
     * Keeps the default drawing from super.updateDrawState but turns the underline off, and passes
     * its index, string resource and text to the listener; with a null listener clicks do nothing.
     */
    private static class ClickableSpanNoUnderline extends ClickableSpan {
        private final int mIndex;
        private final int mResId;

        private final SpannableListener mListener;

        private final String mValue;

        ClickableSpanNoUnderline(final SpannableListener listener, final int index,
                                 @StringRes final int resId, final String value) {
            mListener = listener;
            mIndex = index;
            mResId = resId;
            mValue = value;
        }

        @Override
        public final void onClick(final View widget) {
            if (mListener != null) {
                mListener.onClick(mIndex, mResId, mValue);
            }
        }

        @Override
        public final void updateDrawState(final TextPaint ds) {
            super.updateDrawState(ds);
            ds.setUnderlineText(false);
        }
    }

    private UiKitResUtils() {
    }

    public static SpannableString createSpannable(@NonNull final Context context, @StringRes final int stringRes, @ArrayRes final int arrayId, final SpannableListener listener) {
        final List<Integer> resIds = new ArrayList<>(3);
        final List<String> names = new ArrayList<>(3);
        // Each array entry must be a string resource reference; its id and resolved text are
        // stored at the same index in both lists.
        final TypedArray ar = context.getResources().obtainTypedArray(arrayId);
        for (int i = 0; i < ar.length(); i++) {
            resIds.add(ar.getResourceId(i, -1));
            names.add(context.getResources().getString(resIds.get(i)));
        }
        ar.recycle();

        // The names fill the template's format arguments in array order, e.g. template "Read %1$s
        // and %2$s" with two entries puts both names in place.
        final String text = context.getResources().getString(stringRes, names.toArray());
        final SpannableString result = new SpannableString(text);

        final ForegroundColorSpan foregroundColorSpan =
                new ForegroundColorSpan(UiKitThemeUtils.getColor(context, R.attr.colorPrimary));

        for (int i = 0; i < resIds.size(); i++) {
            final int index = i;
            final int res = resIds.get(i);
            final String name = names.get(i);
            // Spans cover the first occurrence of the name in the formatted text, so two equal
            // names, or a name that also appears earlier in the template, get their spans on that
            // first spot.
            final int pos = text.indexOf(name);
            result.setSpan(
                    new ClickableSpanNoUnderline(
                            listener,
                            index,
                            res,
                            name
                    ),
                    pos,
                    pos + name.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // A fresh span is made for every range because setting the same span object again
            // would move it rather than add a second one; the shared span only supplies the
            // colour.
            result.setSpan(new ForegroundColorSpan(foregroundColorSpan.getForegroundColor()), pos, pos + name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return result;
    }


    @Nullable
    public static ColorStateList getColorStateList(@NonNull Context context, @AttrRes int attrId) {
        final TypedValue typedValue = new TypedValue();

        final TypedArray a = context.obtainStyledAttributes(typedValue.data, new int[]{
                attrId});
        // Reads the single requested attribute at index 0 and recycles the TypedArray in finally,
        // even when the lookup throws.
        try {
            return a.getColorStateList(0);
        } finally {
            a.recycle();
        }
    }

    @NonNull
    public static ColorStateList getColorStateListOrThrow(@NonNull Context context, @AttrRes int attrId) {
        // Throws RuntimeException from Preconditions when the attribute yields no colour state
        // list.
        return Preconditions.checkNotNull(getColorStateList(context, attrId));
    }

    public static String loadResourceAsString(final int resourceId, final Context context) {
        String text = null;

        // Any exception while opening or reading returns null instead of propagating; the bytes
        // are decoded with the platform default charset.
        try {
            final InputStream inputStream = context.getResources().openRawResource(resourceId);
            final ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            final byte[] buffer = new byte[2048];

            // Copies the stream in 2048-byte chunks until read returns -1 at end of stream.
            while (true) {
                int count = inputStream.read(buffer);

                if (count == -1) {
                    break;
                }
                byteArrayOutputStream.write(buffer, 0, count);
            }

            byteArrayOutputStream.close();
            inputStream.close();
            text = byteArrayOutputStream.toString();
        } catch (final Exception exception) {
            return null;
        }

        return text;
    }
}
