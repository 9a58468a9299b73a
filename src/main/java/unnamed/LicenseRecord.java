package unnamed;

import java.util.Date;

/**
 * Fields have no setters; only the license id and state can be read through this class.
 */
public class LicenseRecord {

    /**
     * The annotation strings give the external key names, so renaming a Java field leaves them
     * unchanged.
     */
    @SerializedKey("LicenseId")
    private String licenseId;

    @SerializedKey("Version")
    private int version;

    @SerializedKey("ActivationCodeHash")
    private String activationCodeHash;

    @SerializedKey("BodyHash")
    private String bodyHash;

    @SerializedKey("LicenseState")
    private BlockStatus licenseState;

    /**
     * Date values are mutable objects held by reference.
     */
    @SerializedKey("ValidFrom")
    private Date validFrom;

    @SerializedKey("ValidTo")
    private Date validTo;

    @SerializedKey("CreatedAt")
    private Date createdAt;

    @SerializedKey("MachineId")
    private String machineId;

    @SerializedKey("ActivationCenterId")
    private String activationCenterId;

    @SerializedKey("TicketId")
    private String ticketId;

    @SerializedKey("TicketSequenceId")
    private String ticketSequenceId;

    @SerializedKey("LicenseVersion")
    private int licenseVersion;

    @SerializedKey("ExtraData")
    private String extraData;

    public String getLicenseId() {
        return this.licenseId;
    }

    public BlockStatus getLicenseState() {
        return this.licenseState;
    }
}
