package unnamed;

/**
 * Constants are serialized as the string codes "0" to "3", not by name.
 */
public enum UpdateFunctionality {
    @JsonKey("0")
    NoUpdates,
    @JsonKey("1")
    NoFunctionality,
    @JsonKey("2")
    FullFunctionality,
    @JsonKey("3")
    LimitedFunctionality
}
