package unnamed;

import java.util.Locale;

/**
 * Initials for a contact's avatar.
 */
public final class ContactInitials {

    private ContactInitials() {
    }

    /**
     * The first letter of the first word and, when there are more words, of the last one,
     * upper-cased in the given locale. Words that start with no letter (a phone number) give
     * nothing, so a number yields "".
     */
    public static String of(String name, Locale locale) {
        if (name == null) {
            return "";
        }
        String first = null;
        String last = null;
        for (String word : name.trim().split("\\s+")) {
            if (!word.isEmpty() && Character.isLetter(word.codePointAt(0))) {
                String letter = new String(Character.toChars(word.codePointAt(0)));
                if (first == null) {
                    first = letter;
                } else {
                    last = letter;
                }
            }
        }
        if (first == null) {
            return "";
        }
        return (last == null ? first : first + last).toUpperCase(locale);
    }
}
