/*
 * Turns agreement HTML into styled text by keeping the body section, stripping style, script and
 * image tags, and starting each list item on a new line with a bullet.
 */
package com.dorrarex.uikit2.utils.agreements;

import android.text.Editable;
import android.text.Html;
import android.text.Spanned;

import org.xml.sax.XMLReader;

public final class AgreementsUiUtils {

    private AgreementsUiUtils() {
    }

    public static Spanned getFormattedAgreementText(final String text) {
        return Html.fromHtml(getInsideTagWithoutStyle("body", text), null, new Html.TagHandler() {
            @Override
            public void handleTag(final boolean opening, final String tag,
                                  final Editable output, final XMLReader xmlReader) {
                if (opening && tag.equals("li")) {
                    output.append("\n \u2022 ");
                }
            }
        });
    }

    private static String getInsideTagWithoutStyle(final String tag, final String text) {
        // The cut runs from the opening body tag up to, but not including, the closing tag; if
        // either is absent the whole text is used.
        final int start = text.indexOf("<" + tag);
        final int end = text.indexOf("</" + tag + ">");

        if (start != -1 && end != -1) {
            return removeRedundantTags(text.substring(start, end));
        } else {
            return removeRedundantTags(text);
        }
    }

    private static String removeRedundantTags(final String html) {
        // Without DOTALL the dot does not match line breaks, so style and script blocks that span
        // several lines are left in.
        return html
                .replaceAll("<style.*</style>", "")
                .replaceAll("<script.*</script>", "")
                .replaceAll("<img.*?>", "");
    }

}
