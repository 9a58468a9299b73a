package unnamed;

public class CodeEntry {
    @JsonKey("LocalizationCode")
    private String localizationCode;
    @JsonKey("Name")
    private String name;
    @JsonKey("TermCode")
    private String termCode;
    @JsonKey("TypeCode")
    private String typeCode;
}
