package unnamed;

/**
 * The device facts reported with requests: model name and Android API level.
 */
public interface DeviceInfoProvider {
    String getModel();

    int getSdkVersion();
}
