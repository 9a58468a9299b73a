/*
 * Holds one phone number range with its comment and category ids, mapped from the JSON keys
 * Comment, PhoneNumberFrom, PhoneNumberTo and Categories through Gson's SerializedName;
 * SpammerConverter reads it through the getters.
 */
package com.dorrarex.whocalls.sdk.legacyspamconverting;

import com.google.gson.annotations.SerializedName;

public class SpamRangeRecord {
  @SerializedName("Comment")
  private String comment;
  @SerializedName("PhoneNumberFrom")
  private String numberFrom;
  @SerializedName("PhoneNumberTo")
  private String numberTo;
  @SerializedName("Categories")
  private int[] categories;

  public int[] getCategories() {
    return categories;
  }

  public String getComment() {
    return comment;
  }

  public String getNumberFrom() {
    return numberFrom;
  }

  public String getNumberTo() {
    return numberTo;
  }
}
