package unnamed;

import kotlin.text.StringsKt;

public final class StringUtils {
    /** Parses pairs of hex digits into bytes; a trailing odd digit is ignored. */
    public static final byte[] hexToBytes(String hex) {
        byte[] bytes = new byte[hex.length() / 2];
        int length = bytes.length;
        int i = 0;
        while (i < length) {
            int index = i++;
            // Byte i is read from characters 2*i and 2*i+1. For example, "0aff" gives 0x0A and
            // then 0xFF, stored as -1. Non-hex characters throw NumberFormatException.
            bytes[index] = (byte) Integer.parseInt(hex.substring(2 * index, 2 * index + 2), 16);
        }
        return bytes;
    }

    /**
     * Whitespace-only sequences count as blank here, unlike isNullOrEmpty.
     */
    public static final boolean isNullOrBlank(CharSequence sequence) {
        return sequence == null || StringsKt.isBlank(sequence);
    }

    public static final boolean isNullOrEmpty(CharSequence sequence) {
        return sequence == null || sequence.length() == 0;
    }

    public static boolean isBlank(String s) {
        return s == null || s.trim().length() == 0;
    }
}
