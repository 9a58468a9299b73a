package unnamed;

/**
 * The proxy of the active network, and the observers told when it changes.
 */
public interface ProxySettings {
    String getHost();

    int getPort();

    void addObserver(ProxySettingsListener observer);
}
