/*
 * Pairs the still-encoded ticket header and body with the store the license was bought in. Neither
 * constructor can set url or cmsTime, which both leave null. The nested TicketRawJson is a
 * Serializable holder for a ticket as one JSON string.
 */
package com.dorrarex.whocalls.feature.license.data.models.ticket;

import android.support.annotation.NonNull;

import com.dorrarex.whocalls.feature.license.data.models.Store;

import java.io.Serializable;

public class TicketRaw {
    @NonNull
    public final TicketHeaderRaw ticketHeader;
    @NonNull
    public final TicketBodyRaw ticketBody;
    public final String url;
    public final Long cmsTime;
    /**
     * The store the licence of this ticket was bought in; null for a ticket activated by code.
     */
    public final Store store;

    /**
     * Delegates with a null store.
     */
    public TicketRaw(@NonNull TicketHeaderRaw ticketHeader, @NonNull TicketBodyRaw ticketBody) {
        this(ticketHeader, ticketBody, null);
    }

    public TicketRaw(@NonNull TicketHeaderRaw ticketHeader, @NonNull TicketBodyRaw ticketBody, Store store) {
        this.ticketHeader = ticketHeader;
        this.ticketBody = ticketBody;
        this.store = store;
        url = null;
        cmsTime = null;
    }

    /**
     * Serializable wrapper around a single JSON string. The no-arg constructor leaves jsonValue
     * null until it is assigned, since the field is public and mutable.
     */
    public static class TicketRawJson implements Serializable {
        public String jsonValue;

        public TicketRawJson() {
        }

        public TicketRawJson(final String jsonValue) {
            this.jsonValue = jsonValue;
        }
    }
}
