package unnamed;

import com.dorrarex.components.utils.StringUtils;

import java.util.Locale;

public final class UrlUtils {
    /**
     * Parallel arrays: entry i of bidiMarks becomes entry i of bidiReplacements, and unequal
     * lengths make replaceEach throw.
     */
    private static final String[] bidiMarks;
    private static final String[] bidiReplacements;

    public static String stripBidi(String input) {
        return replaceEach(input, bidiMarks, bidiReplacements);
    }

    public static String normalizeUrl(String input) {
        if (StringUtils.isNullOrEmpty(input)) {
            return "";
        }
        String stripped = stripBidi(input);
        if (StringUtils.isNullOrEmpty(getScheme(stripped))) {
            return "http://" + stripped;
        }
        return stripped;
    }

    public static String getScheme(String url) {
        int index = url.indexOf(':');
        if (index < 1) {
            return null;
        }
        for (int i = 0; i < index; i++) {
            char charAt = url.charAt(i);
            if (!isSchemeChar(i, charAt)) {
                return null;
            }
        }
        return url.substring(0, index).toLowerCase(Locale.US);
    }

    /**
     * Returns text unchanged when it is null or empty, either array is null or empty, or no search
     * string occurs; unequal array lengths throw IllegalArgumentException.
     */
    private static String replaceEach(String text, String[] searchList, String[] replacementList) {
        int greater;
        if (text == null || StringUtils.isNullOrEmpty(text) || searchList == null || searchList.length == 0 || replacementList == null || replacementList.length == 0) {
            return text;
        }
        int searchLength = searchList.length;
        int replacementLength = replacementList.length;
        if (searchLength == replacementLength) {
            boolean[] noMoreMatchesForReplIndex = new boolean[searchLength];
            int textIndex = -1;
            int replaceIndex = -1;
            int tempIndex = -1;
            int i = 0;
            // Finds the earliest match among all search strings, the lower array index winning a
            // tie because a later one at the same position is skipped; strings that never occur
            // are marked and not searched again.
            while (true) {
                if (i < searchLength) {
                    if (!noMoreMatchesForReplIndex[i] && searchList[i] != null && !searchList[i].isEmpty() && replacementList[i] != null) {
                        tempIndex = text.indexOf(searchList[i]);
                        if (tempIndex == -1) {
                            noMoreMatchesForReplIndex[i] = true;
                        } else if (textIndex != -1 && tempIndex >= textIndex) {
                            i++;
                        } else {
                            textIndex = tempIndex;
                            replaceIndex = i;
                            i++;
                        }
                    } else {
                        i++;
                    }
                } else {
                    if (textIndex == -1) {
                        return text;
                    }
                    int increase = 0;
                    for (int i2 = 0; i2 < searchList.length; i2++) {
                        if (searchList[i2] != null && replacementList[i2] != null && (greater = replacementList[i2].length() - searchList[i2].length()) > 0) {
                            increase += greater * 3;
                        }
                    }
                    // Capacity adds three characters per extra replacement character, capped at a
                    // fifth of the text length; with the empty replacements used here the increase
                    // is 0.
                    StringBuilder buf = new StringBuilder(text.length() + Math.min(increase, text.length() / 5));
                    int pos = 0;
                    while (textIndex != -1) {
                        while (pos < textIndex) {
                            buf.append(text.charAt(pos));
                            pos++;
                        }
                        buf.append(replacementList[replaceIndex]);
                        // Searching resumes after the matched text in the original string, so
                        // inserted replacements are never rescanned.
                        pos = searchList[replaceIndex].length() + textIndex;
                        replaceIndex = -1;
                        textIndex = -1;
                        for (int i3 = 0; i3 < searchLength; i3++) {
                            if (!noMoreMatchesForReplIndex[i3] && searchList[i3] != null && !searchList[i3].isEmpty() && replacementList[i3] != null) {
                                tempIndex = text.indexOf(searchList[i3], pos);
                                if (tempIndex == -1) {
                                    noMoreMatchesForReplIndex[i3] = true;
                                } else if (textIndex == -1 || tempIndex < textIndex) {
                                    textIndex = tempIndex;
                                    replaceIndex = i3;
                                }
                            }
                        }
                    }
                    int textLength = text.length();
                    while (pos < textLength) {
                        buf.append(text.charAt(pos));
                        pos++;
                    }
                    return buf.toString();
                }
            }
        } else {
            throw new IllegalArgumentException("Search and replace arrays must have same length: " + searchLength + " vs " + replacementLength);
        }
    }

    /**
     * Letters pass at any position; digits, '+', '-' and '.' pass only after the first character,
     * so a scheme must start with a letter.
     */
    private static boolean isSchemeChar(int chId, char c) {
        if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z')) {
            return true;
        }
        if (chId <= 0 || ((c < '0' || c > '9') && c != '+' && c != '-' && c != '.')) {
            return false;
        }
        return true;
    }

    static {
        String[] strArr = new String[3];
        strArr[0] = "\u200e";
        strArr[1] = "\u200f";
        strArr[2] = "\u061c";
        bidiMarks = strArr;
        String[] strArr2 = new String[3];
        strArr2[0] = "";
        strArr2[1] = "";
        strArr2[2] = "";
        bidiReplacements = strArr2;
    }
}
