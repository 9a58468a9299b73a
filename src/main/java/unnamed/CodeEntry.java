/*
 * Plain holder that Gson fills from JSON, mapping four capitalized JSON keys onto four string
 * fields.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

public class CodeEntry {
    @SerializedName("LocalizationCode")
    private String localizationCode;
    @SerializedName("Name")
    private String name;
    @SerializedName("TermCode")
    private String termCode;
    @SerializedName("TypeCode")
    private String typeCode;
}
