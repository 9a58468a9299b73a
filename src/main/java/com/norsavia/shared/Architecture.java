package com.norsavia.shared;

public final class Architecture {

    /**
     * Returns null when the native ID matches no Abi constant.
     */
    public static Abi getArchitecture() {
        return Abi.fromInt(getArchitectureNative());
    }

    /**
     * Returns ID of active ABI
     */
    private native static int getArchitectureNative();

    /**
     * Each code must equal the ID returned by getArchitectureNative, because fromInt maps by code.
     */
    public enum Abi {
        Arm(0, "armeabi"),
        Armv7(1, "armeabi-v7a"),
        X86(2, "x86"),
        Mips(3, "mips"),
        Power(4, "power"),
        Arm64(5, "arm64"),
        X64(6, "x86_64");

        private final int code;
        private final String stringValue;

        Abi(int code, String stringValue) {
            this.code = code;
            this.stringValue = stringValue;
        }

        public static Abi fromInt(int code) {
            for (Abi abi : Abi.values()) {
                if (abi.getInt() == code) {
                    return abi;
                }
            }
            // An unknown native ID gives null, not an exception.
            return null;
        }

        /**
         * Returns ABI ID
         */
        public int getInt() {
            return this.code;
        }

        /**
         * Returns ABI name
         */
        public String getStringValue() {
            return this.stringValue;
        }
    }
}
