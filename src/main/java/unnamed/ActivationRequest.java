/*
 * Holds the body of an activation request as immutable public fields that Gson turns into JSON.
 * The outer object carries the activation code, the compression setting stored under the
 * TicketPackagingOptions key, and a nested ActivationContext describing the device and the
 * application. Nothing is derived or checked: each constructor argument is stored as given, so a
 * caller builds the ActivationContext first and then passes it in. The nested context mixes
 * caller-supplied values with fields whose values are fixed at declaration.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;
import java.util.List;

/**
 * Request body for activation. Each field is tagged with its SerializedName, so the key name, not the
 * Java name, is what the mapping uses.
 */
public class ActivationRequest {

    @SerializedName("ActivationCode")
    public final String activationCode;

    @SerializedName("ActivationContext")
    public final ActivationContext activationContext;

    @SerializedName("TicketPackagingOptions")
    public final CompressionSetting ticketPackagingOptions;

    public static class ActivationContext {

        @SerializedName("DeviceModel")
        public final String deviceModel;

        @SerializedName("HardwareId")
        public final String hardwareId;

        @SerializedName("InstallationId")
        public final String installationId;

        @SerializedName("ApplicationLocalizationId")
        public final String localizationId;

        @SerializedName("MachineUniversalTime")
        public final String machineUniversalTime;

        @SerializedName("Os")
        public final String os;

        @SerializedName("OsVersion")
        public final String osVersion;

        @SerializedName("ProductId")
        public final int productId;

        @SerializedName("ApplicationVersion")
        public final String productVersion;

        @SerializedName("ServiceId")
        public final int serviceId;

        @SerializedName("ApplicationIds")
        public final List<Integer> applicationIds;

        /**
         * Fixed at null, so a context built here never carries a previous code; by default Gson
         * leaves null fields out of its output entirely.
         */
        @SerializedName("PreviousActivationCode")
        public final String previousActivationCode = null;

        /**
         * ppcsId, carrier and devicePlatform are set at declaration (0, 0 and 1) and are not
         * constructor arguments, so every context built by the constructor holds these same
         * values.
         */
        @SerializedName("PpcsId")
        public final int ppcsId = 0;

        @SerializedName("Carrier")
        public final int carrier = 0;

        @SerializedName("DevicePlatform")
        public final int devicePlatform = 1;

        /**
         * Starts as an empty list, and the constructor takes no agreements to put in it.
         */
        @SerializedName("UserAgreements")
        public final List<String> userAgreements = new ArrayList();

        /**
         * Parameter order differs from field order: productId comes first and serviceId last. The
         * ApplicationLocalizationId and ApplicationVersion keys are filled from localizationId and
         * productVersion. Swapping two neighbouring String arguments still compiles, so callers
         * must match positions exactly.
         */
        public ActivationContext(int productId, List<Integer> applicationIds, String localizationId, String productVersion, String hardwareId, String machineUniversalTime, String installationId, String os, String osVersion, String deviceModel, int serviceId) {
            this.productId = productId;
            this.applicationIds = applicationIds;
            this.localizationId = localizationId;
            this.productVersion = productVersion;
            this.hardwareId = hardwareId;
            this.machineUniversalTime = machineUniversalTime;
            this.installationId = installationId;
            this.os = os;
            this.osVersion = osVersion;
            this.deviceModel = deviceModel;
            this.serviceId = serviceId;
        }

        @Override
        public String toString() {
            // Uses its own labels (appIds, osName, applicationVersion) rather than the JSON keys.
            // It prints the fixed fields too, but leaves out userAgreements.
            return "ActivationContext{productId=" + this.productId + ", appIds=" + this.applicationIds + ", applicationLocalizationId='" + this.localizationId + "', applicationVersion='" + this.productVersion + "', hardwareId='" + this.hardwareId + "', machineUniversalTime='" + this.machineUniversalTime + "', installationId='" + this.installationId + "', previousActivationCode='" + this.previousActivationCode + "', ppcsId=" + this.ppcsId + ", osName='" + this.os + "', osVersion='" + this.osVersion + "', deviceModel='" + this.deviceModel + "', carrier=" + this.carrier + ", serviceId=" + this.serviceId + ", devicePlatform=" + this.devicePlatform + '}';
        }
    }

    /**
     * The compression setting is the second parameter, and it is stored in ticketPackagingOptions.
     */
    public ActivationRequest(String activationCode, CompressionSetting compressionSetting, ActivationContext activationContext) {
        this.activationCode = activationCode;
        this.ticketPackagingOptions = compressionSetting;
        this.activationContext = activationContext;
    }
}
