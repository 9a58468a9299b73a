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

    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    public static boolean isBlank(String s) {
        return s == null || s.trim().length() == 0;
    }

    /** Null-safe equality: two nulls are equal. */
    public static boolean areEqual(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    /** Joins the values with the separator between them; for example 1,2,3. */
    public static String join(String separator, int[] values) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < values.length; i++) {
            if (i > 0) {
                sb.append(separator);
            }
            sb.append(values[i]);
        }
        return sb.toString();
    }

    /** Two lowercase hex digits per byte. */
    public static String toHexString(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            sb.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
        }
        return sb.toString();
    }
}
