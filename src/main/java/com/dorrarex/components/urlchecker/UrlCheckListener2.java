/*
 * Receives either a checked URL's info and client type, or a failure.
 */
package com.dorrarex.components.urlchecker;

public interface UrlCheckListener2 {
    void onUrlChecked(String url, ClientType clientType, UrlInfo urlInfo);
    void onUrlCheckError(String url);
}
