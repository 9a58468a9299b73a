package unnamed;

import java.util.List;
import java.util.Map;

/**
 * Filled from JSON by the JsonName keys. Only the license type, order info and subscription info
 * are exposed. The other fields are read in but have no getter here.
 */
public class License {
    @JsonName("LicenseType")
    private LicenseType licenseType;
    
    @JsonName("LicenseTerm")
    private int licenseTerm;
    
    @JsonName("ApplicationInfo")
    private LicenseApplicationInfo applicationInfo;
    
    @JsonName("CustomerInfo")
    private ContactInfo customerInfo;
    
    @JsonName("LicensingObjectInfo")
    private LicensingObjectInfo licensingObjectInfo;
    
    @JsonName("LicensingObjects")
    private List<Object> licensingObjects;
    
    @JsonName("Description")
    private String description;
    
    @JsonName("OrderInfo")
    private SaleInfo orderInfo;
    
    @JsonName("SubscriptionInfo")
    private SubscriptionInfo2 subscriptionInfo;
    
    @JsonName("LicenseOwnerCode")
    private String licenseOwnerCode;
    
    @JsonName("LicenseAdditionalInfo")
    private SchemaPayload licenseAdditionalInfo;
    
    @JsonName("ExtraData")
    private Map<String, String> extraData;
    
    @JsonName("SupportInfo")
    private LicenseSupportInfo supportInfo;
    
    @JsonName("AreDefferedChangesPlanned")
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
