package com.norsavia;

import java.util.ArrayList;
import java.util.List;

import unnamed.NetworkStateHandler;
import unnamed.NotifierHandler;

class NetworkNotifierListFactory {
    /**
     * The provider uses only index 0, so this handler must stay first.
     */
    public List<NotifierHandler> createNetworkNotifiers() {
        final List<NotifierHandler> handlers = new ArrayList<>();
        handlers.add(new NetworkStateHandler());
        return handlers;
    }
}
