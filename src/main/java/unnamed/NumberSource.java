/*
 * Number sources whose serialized names are "0" for None and "1" for Cms.
 */
package unnamed;

public enum NumberSource {
    @SerializedName("0") None,
    @SerializedName("1") Cms
}
