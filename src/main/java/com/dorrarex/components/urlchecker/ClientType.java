/*
 * Fixed integer ids for the two client kinds, read back through getClientId.
 */
package com.dorrarex.components.urlchecker;

public enum ClientType {
    WebClient(1),
    SmsClient(2);

    private final int clientId;

    ClientType(int id) {
        this.clientId = id;
    }

    public int getClientId() {
        return clientId;
    }
}
