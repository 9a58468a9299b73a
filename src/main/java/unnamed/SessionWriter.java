package unnamed;

/**
 * The SDK settings that outside code reads and changes; save() persists what changed.
 */
public interface SessionWriter {
    void save();

    boolean isProtectionEnabled();

    void setProtectionEnabled(boolean enabled);

    byte[] getCertificate();

    void setCertificate(byte[] certificate);

    long getUpdateInterval();

    void setUpdateInterval(long interval);

    void setRegion(String region);

    byte[] readData();

    void writeData(byte[] data);
}
