package unnamed;

/**
 * JSON keys are capitalised and differ from field names, e.g. "WWW" maps to website.
 */
public class ContactInfo {
    @JsonKey("Name")
    private String name;
    @JsonKey("Company")
    private String company;
    @JsonKey("Country")
    private String country;
    @JsonKey("City")
    private String city;
    @JsonKey("Address")
    private String address;
    @JsonKey("Phone")
    private String phone;
    @JsonKey("Fax")
    private String fax;
    @JsonKey("Email")
    private String email;
    @JsonKey("WWW")
    private String website;
}
