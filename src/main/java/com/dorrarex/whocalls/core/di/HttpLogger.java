/*
 * Forwards each line from an OkHttp logging interceptor to Timber at debug level under the tag
 * "Http".
 */
package com.dorrarex.whocalls.core.di;

import timber.log.Timber;
import okhttp3.logging.HttpLoggingInterceptor;

public final class HttpLogger implements HttpLoggingInterceptor.Logger {
    HttpLogger() {
    }

    @Override
    public void log(String message) {
        Timber.tag("Http").d(message);
    }
}
