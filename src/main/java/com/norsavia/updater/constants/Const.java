/*
 * Holds updater file-name and folder-name constants and a session-id limit of 0xFF; the private
 * constructor keeps the class from being instantiated.
 */
package com.norsavia.updater.constants;

/**
 * Constants for the updater module
 */
public final class Const {
    /**
     * ksn files
     */
    public final static String KSN_HELPER_XMS_FILENAME = "ksn_helper.xms";
    public final static String KSN_CLIENT_XMS_FILENAME = "ksn_client2.xms";
    public final static String KSN_KEY_FILENAME = "ksncliwin32keys.dat";

    public final static String BASESAVC_COMMON_FOLDER = "common";
    public static final short MAX_SESSION_ID = 0xFF;

    private Const() {
    }
}
