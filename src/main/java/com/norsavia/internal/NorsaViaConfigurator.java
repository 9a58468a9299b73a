package com.norsavia.internal;

/**
 * Process-wide switches and product values that the app sets before SDK start-up.
 */
public final class NorsaViaConfigurator {

    private static volatile boolean sKashellTest;
    private static volatile boolean sIntegrationTest;
    private static volatile String sProductVersionForKSN;
    private static volatile int sPartnerNumberForKSN;

    private NorsaViaConfigurator() {
    }

    public static boolean getKashellTest() {
        return sKashellTest;
    }

    public static void setKashellTest(boolean kashellTest) {
        sKashellTest = kashellTest;
    }

    public static boolean getIntegrationTest() {
        return sIntegrationTest;
    }

    public static String getProductVersionForKSN() {
        return sProductVersionForKSN;
    }

    public static void setProductVersionForKSN(String version) {
        sProductVersionForKSN = version;
    }

    public static int getPartnerNumberForKSN() {
        return sPartnerNumberForKSN;
    }
}
