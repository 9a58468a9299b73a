package unnamed;

/**
 * Where a premium promo banner was tapped; the value is sent as the analytics "initiator".
 */
public enum PromoPlacement {
    CALL_LOG("call_log"),
    CHECKING_NUMBER("checking_number"),
    POPUP("popup");

    private final String value;

    PromoPlacement(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
