/*
 * Gson data holder for a license entry. Each private field is filled from the JSON key named in
 * its SerializedName annotation. Only the license id and the state are readable from outside.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class LicenseRecord {

    @SerializedName("LicenseId")
    private String licenseId;

    /**
     * Version and LicenseVersion are separate JSON keys kept in two separate fields. If Gson finds
     * no key for an int field, that field keeps its default of 0.
     */
    @SerializedName("Version")
    private int version;

    @SerializedName("ActivationCodeHash")
    private String activationCodeHash;

    @SerializedName("BodyHash")
    private String bodyHash;

    /**
     * The JSON value for this field is turned into a BlockStatus enum constant.
     */
    @SerializedName("LicenseState")
    private BlockStatus licenseState;

    @SerializedName("ValidFrom")
    private Date validFrom;

    @SerializedName("ValidTo")
    private Date validTo;

    @SerializedName("CreatedAt")
    private Date createdAt;

    @SerializedName("MachineId")
    private String machineId;

    @SerializedName("ActivationCenterId")
    private String activationCenterId;

    @SerializedName("TicketId")
    private String ticketId;

    @SerializedName("TicketSequenceId")
    private String ticketSequenceId;

    @SerializedName("LicenseVersion")
    private int licenseVersion;

    @SerializedName("ExtraData")
    private String extraData;

    public String getLicenseId() {
        return this.licenseId;
    }

    public BlockStatus getLicenseState() {
        return this.licenseState;
    }
}
