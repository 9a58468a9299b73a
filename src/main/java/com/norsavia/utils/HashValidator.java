package com.norsavia.utils;

import java.util.regex.Pattern;

public final class HashValidator {

    private static final Pattern MD5_HASH = Pattern.compile("[0-9a-fA-F]{32}");

    private HashValidator() {
    }

    /**
     * True for 32 hexadecimal digits
     */
    public static boolean isMd5HashValid(String hash) {
        return hash != null && MD5_HASH.matcher(hash).matches();
    }
}
