/*
 * A payload that Gson fills from JSON, holding arrays of dates, integers and strings plus a scheme
 * number. The scheme is an Integer, so it stays null when the key is absent.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

class SchemaPayload {

    @SerializedName("Dates")
    private Date[] dates;

    @SerializedName("Integers")
    private int[] integers;

    @SerializedName("Scheme")
    private Integer scheme;

    @SerializedName("Strings")
    private String[] strings;
}
