/*
 * Holds the id of one deleted phone-book contact; the timestamp argument is not stored.
 */
package com.dorrarex.whocalls.impl;

public final class DeletedContact {
    private final String contactId;

    DeletedContact(String contactId, long timestamp) {
        this.contactId = contactId;
    }

    public String getContactId() {
        return this.contactId;
    }
}
