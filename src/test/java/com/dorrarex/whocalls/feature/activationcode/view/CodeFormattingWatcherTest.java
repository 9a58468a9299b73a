package com.dorrarex.whocalls.feature.activationcode.view;

import static org.junit.Assert.assertEquals;

import android.text.SpannableStringBuilder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class CodeFormattingWatcherTest {
    private final List<String> formatted = new ArrayList<>();
    // The activation code screen groups five characters with a dash.
    private final CodeFormattingWatcher watcher = new CodeFormattingWatcher(Locale.US, 6, "-", editable -> {
        formatted.add(editable.toString());
        return kotlin.Unit.INSTANCE;
    });

    @Test
    public void typedCodeIsCleanedUppercasedAndGroupedOnce() {
        SpannableStringBuilder editable = new SpannableStringBuilder();
        editable.setSpan(watcher, 0, 0, SpannableStringBuilder.SPAN_INCLUSIVE_INCLUSIVE);
        editable.append("ab cd-e fghij_k");

        assertEquals("ABCDE-FGHIJ-K", editable.toString());
        assertEquals(1, formatted.size());
        assertEquals("ABCDE-FGHIJ-K", formatted.get(0));
    }

    @Test
    public void formattedCodeIsLeftAsItIs() {
        SpannableStringBuilder editable = new SpannableStringBuilder("ABCDE-FGHIJ");
        watcher.afterTextChanged(editable);
        watcher.afterTextChanged(editable);

        assertEquals("ABCDE-FGHIJ", editable.toString());
        assertEquals(2, formatted.size());
    }
}
