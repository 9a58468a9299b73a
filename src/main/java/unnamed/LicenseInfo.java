package unnamed;

import java.util.Date;

public class LicenseInfo {
    /**
     * JsonKey gives the JSON key names, which differ from the field names.
     */
    @JsonKey("LicensingStatus")
    private LicensingStatus licensingStatus;

    @JsonKey("PeriodEndDateTime")
    private Date periodEndDate;

    public LicensingStatus getLicensingStatus() {
        return licensingStatus;
    }

    public Date getPeriodEndDate() {
        return periodEndDate;
    }
}
