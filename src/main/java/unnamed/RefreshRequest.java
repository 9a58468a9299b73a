/*
 * Gson request body pairing a ticket header with a RefreshContext that describes the application
 * and device. RefreshContext takes caller values through its constructor and fixes the rest:
 * ppcsId 0, devicePlatform 1 and an empty userAgreements list.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;
import java.util.List;

/**
 * Request body. Each field is written under the key in its SerializedName annotation.
 */
public class RefreshRequest {

    /**
     * Gson omits null fields by default, so a null header or context leaves its key out of the
     * JSON instead of writing null.
     */
    @SerializedName("TicketHeader")
    public final BaseModel ticketHeader;

    @SerializedName("RefreshContext")
    public final RefreshContext refreshContext;

    public RefreshRequest(BaseModel ticketHeader, RefreshContext refreshContext) {
        this.ticketHeader = ticketHeader;
        this.refreshContext = refreshContext;
    }

    public static class RefreshContext {
        @SerializedName("ApplicationId")
        public final int applicationId;

        @SerializedName("ProductId")
        public final int productId;

        @SerializedName("ApplicationVersion")
        public final String applicationVersion;
        
        @SerializedName("InstallationId")
        public final String installationId;
        
        @SerializedName("HardwareId")
        public final String hardwareId;
        
        /**
         * These initializers are compile-time constants, so every request sends the same values.
         */
        @SerializedName("PpcsId")
        public final int ppcsId = 0;

        @SerializedName("DevicePlatform")
        public final int devicePlatform = 1;

        @SerializedName("ApplicationLocalizationId")
        public final String applicationLocalizationId;

        @SerializedName("SupportedApplicationIds")
        public final List<Integer> supportedApplicationIds;

        /**
         * Starts empty, and nothing in this class adds to it, so it serializes as an empty JSON
         * array.
         */
        @SerializedName("UserAgreements")
        public final List<String> userAgreements = new ArrayList<>();

        /**
         * Argument order differs from field order, with productId first and applicationId last;
         * both are ints, so swapping them still compiles.
         */
        public RefreshContext(int productId, List<Integer> supportedApplicationIds, String applicationLocalizationId, String applicationVersion, String hardwareId, String installationId, int applicationId) {
            this.productId = productId;
            this.supportedApplicationIds = supportedApplicationIds;
            this.applicationLocalizationId = applicationLocalizationId;
            this.applicationVersion = applicationVersion;
            this.hardwareId = hardwareId;
            this.installationId = installationId;
            this.applicationId = applicationId;
        }

        @Override
        public String toString() {
            // The labels differ from the JSON keys (appIds, appId), and the hardware and
            // installation ids are printed in full.
            return "RefreshContext{applicationLocalizationId='" + this.applicationLocalizationId +
                    "', appIds=" + this.supportedApplicationIds +
                    ", productId=" + this.productId +
                    ", applicationVersion='" + this.applicationVersion +
                    "', installationId='" + this.installationId +
                    "', hardwareId='" + this.hardwareId +
                    "', ppcsId=" + this.ppcsId +
                    ", appId=" + this.applicationId +
                    ", devicePlatform=" + this.devicePlatform +
                    ", userAgreements=" + this.userAgreements +
                    '}';
        }
    }
}
