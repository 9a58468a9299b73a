/*
 * Subscription fields, each tied by @SerializedName to a JSON member name such as State or
 * EndDate. Only state, stateReason and providerUrl have getters, and nothing here sets any field.
 */
package unnamed;

import java.util.Date;

public class SubscriptionInfo2 
{
    @SerializedName("State")
    private SubscriptionStatus state;
    @SerializedName("StateReason")
    private ChargebackReason stateReason;
    @SerializedName("GraceTerm")
    private Integer graceTerm;
    @SerializedName("ProviderUrl")
    private String providerUrl;
    @SerializedName("EndDate")
    private Date endDate;
    @SerializedName("EndDateType")
    private com.dorrarex.whocalls.feature.license.data.models.ticket.parts.EndDateType endDateType;

    public String getProviderUrl() {
        return providerUrl;
    }

    public SubscriptionStatus getState() {
        return state;
    }

    public ChargebackReason getStateReason() {
        return stateReason;
    }
}
