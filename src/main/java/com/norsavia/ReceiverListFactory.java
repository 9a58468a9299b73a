/*
 * Builds the list of intent handlers that AlarmReceiver hands broadcasts with unrecognised actions
 * to, in this order.
 */
package com.norsavia;

import java.util.ArrayList;
import java.util.List;

import unnamed.HardwareIdUpdateReceiver;
import unnamed.IntentHandler;
import unnamed.IntentReceiverImpl;

class ReceiverListFactory {
    public List<IntentHandler> createReceivers() {
        final List<IntentHandler> handlers = new ArrayList<>();
        handlers.add(new HardwareIdUpdateReceiver());
        handlers.add(new IntentReceiverImpl());
        return handlers;
    }
}
