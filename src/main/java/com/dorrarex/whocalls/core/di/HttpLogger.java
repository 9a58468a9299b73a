package com.dorrarex.whocalls.core.di;

import unnamed.AppLogger;
import unnamed.ni0;

/**
 * Forwards each message unchanged to the "Http" application logger.
 */
public final class HttpLogger implements ni0.b {
    HttpLogger() {
    }

    @Override
    public void a(String message) {
        AppLogger.getLogger("Http").log(message);
    }
}
