package com.dorrarex.whocalls.feature.license.data.models.ticket;

import android.support.annotation.NonNull;

import java.io.Serializable;

public class TicketRaw {
    @NonNull
    public final TicketHeaderRaw ticketHeader;
    @NonNull
    public final TicketBodyRaw ticketBody;
    /**
     * This constructor always leaves url and cmsTime null, which the boxed Long permits.
     */
    public final String url;
    public final Long cmsTime;

    public TicketRaw(@NonNull TicketHeaderRaw ticketHeader, @NonNull TicketBodyRaw ticketBody) {
        this.ticketHeader = ticketHeader;
        this.ticketBody = ticketBody;
        url = null;
        cmsTime = null;
    }

    /**
     * Holds a ticket as a JSON string. Unlike TicketRaw itself, it is Serializable.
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
