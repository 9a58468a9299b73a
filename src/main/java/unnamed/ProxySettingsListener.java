package unnamed;

import com.norsavia.UpdateCallback;

/**
 * Told the proxy in effect and the callback that answers proxy authentication requests.
 */
public interface ProxySettingsListener {
    void setAuthCallback(UpdateCallback callback);

    void updateProxy(String proxyHost, int proxyPort);
}
