package unnamed;

import com.google.gson.annotations.SerializedName;

/**
 * JSON keys are capitalised and differ from field names, e.g. "WWW" maps to website.
 */
public class ContactInfo {
    @SerializedName("Name")
    private String name;
    @SerializedName("Company")
    private String company;
    @SerializedName("Country")
    private String country;
    @SerializedName("City")
    private String city;
    @SerializedName("Address")
    private String address;
    @SerializedName("Phone")
    private String phone;
    @SerializedName("Fax")
    private String fax;
    @SerializedName("Email")
    private String email;
    @SerializedName("WWW")
    private String website;
}
