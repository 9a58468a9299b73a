package unnamed;

/**
 * Filled from JSON by JsonField key; only partnerName is readable from outside.
 */
public class SaleInfo {

    /**
     * Boxed Integer, so an absent key gives null rather than 0.
     */
    @JsonField("MarketSector")
    private Integer marketSector;

    @JsonField("OrderNumber")
    private String orderNumber;

    @JsonField("PartNumber")
    private String partNumber;

    @JsonField("PartnerCountry")
    private String partnerCountry;

    @JsonField("PartnerId")
    private Integer partnerId;

    @JsonField("PartnerName")
    private String partnerName;

    @JsonField("PartnerOrderNumber")
    private String partnerOrderNumber;

    @JsonField("SaleListInfo")
    private CodeEntry saleListInfo;

    public String getPartnerName() {
        return partnerName;
    }

}
