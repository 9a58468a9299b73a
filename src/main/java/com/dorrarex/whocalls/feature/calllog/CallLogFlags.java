package com.dorrarex.whocalls.feature.calllog;

/**
 * Util class for call log flags
 */
public final class CallLogFlags {
    private CallLogFlags() {

    }

    /**
     * Checks if flags contain flag 2 or flag 1
     *
     * @param flags flag bitmask
     * @return true if flag is valid
     */
    public static boolean hasRequiredFlags(int flags) {
        // Example: hasRequiredFlags(4) is false, while 3 or 6 is true.
        return hasFlag(flags, 2) || hasFlag(flags, 1);
    }

    /**
     * Checks if flags contain requested flag
     *
     * @param flags flag bitmask
     * @param flag  flag to check
     * @return true if flag is valid
     */
    public static boolean hasFlag(int flags, int flag) {
        // Every bit of flag must be set: hasFlag(6, 2) is true, hasFlag(5, 6) is false, and a flag
        // of 0 always matches.
        return (flags & flag) == flag;
    }

    /**
     * Checks if flags are equal
     *
     * @param flags1 first set of flags
     * @param flags2 second set of flag to compare
     * @return true if flags are equal
     */
    @Deprecated
    public static boolean isEqualFlags(int flags1, int flags2) {
        // Exact match, not containment: isEqualFlags(17, 16) is false.
        return (flags1 ^ flags2) == 0;
    }

    /**
     * Helper builder for easy flags creating
     */
    public static class FlagsBuilder {
        private int flag = 0;

        public FlagsBuilder withFlag8() {
            flag |= getFlag8();
            return this;
        }

        public FlagsBuilder withFlag4() {
            flag |= 4;
            return this;
        }

        public FlagsBuilder withFlag2() {
            flag |= 2;
            return this;
        }

        public FlagsBuilder withFlag1() {
            flag |= 1;
            return this;
        }

        /**
         * Returns the collected flags, or 32 when none were set.
         */
        public int build() {
            // Because 32 replaces 0, the result is never 0. Example: withFlag4().withFlag1() gives
            // 5.
            return flag != 0 ? flag : getFlag32();
        }

        public int getFlag8() {
            return 8;
        }

        public int getFlag64() {
            return 64;
        }

        public int getFlag16() {
            return 16;
        }

        public int getFlag32() {
            return 32;
        }
    }
}
