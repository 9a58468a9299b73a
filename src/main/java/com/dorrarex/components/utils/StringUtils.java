package com.dorrarex.components.utils;

import android.util.Base64;


public final class StringUtils {

    private static final char[] HEX_DIGITS = "0123456789abcdef".toCharArray();

    private StringUtils() {
    }

    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    public static boolean isEmpty(int[] array) {
        return array == null || array.length == 0;
    }

    public static boolean isNullOrEmpty(String str) {
        return isEmpty(str);
    }

    public static boolean isNotEmpty(String str) {
        return !isEmpty(str);
    }

    public static boolean isBlank(String str) {
        return str == null || str.trim().length() == 0;
    }

    public static boolean isValid(String str) {
        return !isBlank(str);
    }

    public static boolean isNumeric(String str) {
        if (isEmpty(str)) {
            return false;
        }
        for (int i = 0; i < str.length(); i++) {
            if (!Character.isDigit(str.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    public static boolean areEqual(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    public static boolean isEquals(String a, String b) {
        return areEqual(a, b);
    }

    public static boolean areEqualIgnoreCase(String a, String b) {
        return a == null ? b == null : a.equalsIgnoreCase(b);
    }

    /**
     * Null sorts before any string.
     */
    public static int compare(String a, String b) {
        if (a == null) {
            return b == null ? 0 : -1;
        }
        return b == null ? 1 : a.compareTo(b);
    }

    public static int countMatches(String str, String sub) {
        if (isEmpty(str) || isEmpty(sub)) {
            return 0;
        }
        int count = 0;
        for (int idx = str.indexOf(sub); idx != -1; idx = str.indexOf(sub, idx + sub.length())) {
            count++;
        }
        return count;
    }

    public static String join(String separator, int[] values) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; values != null && i < values.length; i++) {
            if (i > 0) {
                sb.append(separator);
            }
            sb.append(values[i]);
        }
        return sb.toString();
    }

    public static String join(String separator, long[] values) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; values != null && i < values.length; i++) {
            if (i > 0) {
                sb.append(separator);
            }
            sb.append(values[i]);
        }
        return sb.toString();
    }

    public static String join(String separator, Iterable<?> values) {
        StringBuilder sb = new StringBuilder();
        if (values != null) {
            for (Object value : values) {
                if (sb.length() > 0) {
                    sb.append(separator);
                }
                sb.append(value);
            }
        }
        return sb.toString();
    }

    public static String join(Object[] values, String separator) {
        return joinArray(values, separator);
    }

    public static String joinArray(Object[] values, String separator) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; values != null && i < values.length; i++) {
            if (i > 0) {
                sb.append(separator);
            }
            sb.append(values[i]);
        }
        return sb.toString();
    }

    public static String bytesToHexString(byte[] bytes) {
        return toHexString(bytes);
    }

    /**
     * Hex digits of each byte, the bytes parted by the given separator (as in a MAC address).
     */
    public static String bytesToHexString(byte[] bytes, char separator) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; bytes != null && i < bytes.length; i++) {
            if (i > 0) {
                sb.append(separator);
            }
            sb.append(HEX_DIGITS[(bytes[i] >> 4) & 0x0f]).append(HEX_DIGITS[bytes[i] & 0x0f]);
        }
        return sb.toString();
    }

    public static String toHexString(byte[] bytes) {
        if (bytes == null) {
            return null;
        }
        char[] out = new char[bytes.length * 2];
        for (int i = 0; i < bytes.length; i++) {
            out[i * 2] = HEX_DIGITS[(bytes[i] >> 4) & 0x0f];
            out[i * 2 + 1] = HEX_DIGITS[bytes[i] & 0x0f];
        }
        return new String(out);
    }

    public static byte[] hexToBytes(String hex) {
        if (hex == null) {
            return null;
        }
        byte[] out = new byte[hex.length() / 2];
        for (int i = 0; i < out.length; i++) {
            out[i] = (byte) Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
        }
        return out;
    }

    public static String bytesToBase64String(byte[] bytes) {
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }
}
