/*
 * Tests whether a phone number fits the regex held in a number descriptor, with compiled patterns
 * coming from a PatternCache created with size 100 for this instance.
 */
package unnamed;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class NumberPatternMatcher implements PhoneMatcher {
    private final PatternCache cache = new PatternCache(100);

    private NumberPatternMatcher() {
    }

    public static PhoneMatcher create() {
        return new NumberPatternMatcher();
    }

    private static boolean matchesPattern(CharSequence charSequence, Pattern pattern, boolean z) {
        Matcher matcher = pattern.matcher(charSequence);
        // lookingAt needs a match anchored at the start of the input, and a full match from
        // matches is accepted in every case.
        if (matcher.lookingAt()) {
            if (matcher.matches()) {
                return true;
            }
            // a prefix-only match counts when the caller allows it
            if (z) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean matches(CharSequence charSequence, com.google.i18n.phonenumbers.l desc, boolean z) {
        String regex = desc.a();
        // An empty regex never matches, and the cache is not consulted for it.
        return regex.length() != 0 && matchesPattern(charSequence, this.cache.getPattern(regex), z);
    }
}
