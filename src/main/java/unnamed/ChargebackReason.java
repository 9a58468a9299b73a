package unnamed;

public enum ChargebackReason {
    @EnumValue("0")
    Undefined,
    @EnumValue("1")
    ProviderInitiated,
    @EnumValue("2")
    CreditCardAuthFailed,
    @EnumValue("3")
    CustomerInitiated,
    @EnumValue("4")
    CreditCardAuthSuccess
}
