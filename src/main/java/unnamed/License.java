/*
 * Gson data model of a license record: each field is filled from the JSON key in its
 * SerializedName annotation, and a key absent from the JSON leaves the field at its Java default
 * of null, 0 or false.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;
import java.util.List;
import java.util.Map;

/**
 * Filled from JSON by the SerializedName keys. Only the license type, order info and subscription info
 * are exposed. The other fields are read in but have no getter here.
 */
public class License {
    /**
     * Keys match the JSON case-sensitively, so a Java field can be renamed freely, but changing an
     * annotation string stops that value from being read.
     */
    @SerializedName("LicenseType")
    private LicenseType licenseType;
    
    @SerializedName("LicenseTerm")
    private int licenseTerm;
    
    @SerializedName("ApplicationInfo")
    private com.dorrarex.whocalls.feature.license.data.models.ticket.parts.ApplicationInfo applicationInfo;
    
    @SerializedName("CustomerInfo")
    private ContactInfo customerInfo;
    
    @SerializedName("LicensingObjectInfo")
    private com.dorrarex.whocalls.feature.license.data.models.ticket.parts.LicensingObjectInfo licensingObjectInfo;
    
    /**
     * The element type is Object, so Gson fills this list with generic values such as maps, lists,
     * strings and doubles.
     */
    @SerializedName("LicensingObjects")
    private List<Object> licensingObjects;
    
    @SerializedName("Description")
    private String description;
    
    @SerializedName("OrderInfo")
    private SaleInfo orderInfo;
    
    @SerializedName("SubscriptionInfo")
    private SubscriptionInfo2 subscriptionInfo;
    
    @SerializedName("LicenseOwnerCode")
    private String licenseOwnerCode;
    
    @SerializedName("LicenseAdditionalInfo")
    private SchemaPayload licenseAdditionalInfo;
    
    @SerializedName("ExtraData")
    private Map<String, String> extraData;
    
    @SerializedName("SupportInfo")
    private com.dorrarex.whocalls.feature.license.data.models.ticket.parts.SupportInfo supportInfo;
    
    @SerializedName("AreDefferedChangesPlanned")
    private boolean areDefferedChangesPlanned;
    
    public LicenseType getLicenseType() {
        return this.licenseType;
    }
    
    public SaleInfo getOrderInfo() {
        return this.orderInfo;
    }
    
    public SubscriptionInfo2 getSubscriptionInfo() {
        return this.subscriptionInfo;
    }
}
