package unnamed;

import com.google.gson.annotations.SerializedName;
import com.dorrarex.whocalls.feature.license.data.models.ticket.parts.LicensingStatus;

import java.util.Date;

public class LicenseInfo {
    /**
     * SerializedName gives the JSON key names, which differ from the field names.
     */
    @SerializedName("LicensingStatus")
    private LicensingStatus licensingStatus;

    @SerializedName("PeriodEndDateTime")
    private Date periodEndDate;

    public LicensingStatus getLicensingStatus() {
        return licensingStatus;
    }

    public Date getPeriodEndDate() {
        return periodEndDate;
    }
}
