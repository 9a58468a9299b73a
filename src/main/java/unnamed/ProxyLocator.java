/*
 * Locator initializer that builds a ProxySettingsManager from the config's context. It attaches a
 * NativeProxySettingsObserver wired to that manager's settings provider and listener and to the
 * config's max size, then publishes the client in a volatile field. getInitState always reports
 * BaseLocatorInited.
 */
package unnamed;

import com.norsavia.httpproxy.impl.NativeProxySettingsObserver;
import com.norsavia.httpproxy.impl.ProxySettingsManager;

public class ProxyLocator implements LocatorInitializer {
    private volatile ProxyClient proxyClient;
    private volatile SdkComponentHolder settings;

    @Override
    public void initialize(StorageConfig config) {
        ProxyClient proxyClient = new ProxySettingsManager(config.getContext());
        SdkComponentHolder settings = this.settings;
        // When no SdkComponentHolder is held, the observer receives null for the SDK component.
        proxyClient.setSettingsObserver(new NativeProxySettingsObserver(config.getMaxSize(), settings == null ? null : settings.getSdkComponent(), proxyClient.getSettingsProvider(), proxyClient.getSettingsListener()));
        // The field is assigned only after the observer is attached, so readers of the volatile
        // field see a client that already has its observer.
        this.proxyClient = proxyClient;
    }

    @Override
    public LocatorState getInitState() {
        return LocatorState.BaseLocatorInited;
    }

}
