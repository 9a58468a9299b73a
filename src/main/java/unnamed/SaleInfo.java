/*
 * Gson target for a sale record with order, part and partner fields and a nested CodeEntry.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

/**
 * Filled from JSON by SerializedName key; only partnerName is readable from outside.
 */
public class SaleInfo {

    /**
     * The boxed Integer fields stay null, not 0, when their key is missing from the JSON.
     */
    @SerializedName("MarketSector")
    private Integer marketSector;

    @SerializedName("OrderNumber")
    private String orderNumber;

    @SerializedName("PartNumber")
    private String partNumber;

    @SerializedName("PartnerCountry")
    private String partnerCountry;

    @SerializedName("PartnerId")
    private Integer partnerId;

    @SerializedName("PartnerName")
    private String partnerName;

    @SerializedName("PartnerOrderNumber")
    private String partnerOrderNumber;

    @SerializedName("SaleListInfo")
    private CodeEntry saleListInfo;

    /**
     * Returns null if PartnerName was absent or null in the JSON.
     */
    public String getPartnerName() {
        return partnerName;
    }

}
