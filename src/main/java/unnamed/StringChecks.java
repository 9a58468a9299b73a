package unnamed;

import java.util.Arrays;
import java.util.Locale;

/**
 * Checks on settings values.
 */
public final class StringChecks {

    private StringChecks() {
    }

    /** A region is valid when it is a two-letter ISO 3166 country code, in any case. */
    public static boolean isValid(String region) {
        return region != null && region.length() == 2
                && Arrays.asList(Locale.getISOCountries()).contains(region.toUpperCase(Locale.US));
    }
}
