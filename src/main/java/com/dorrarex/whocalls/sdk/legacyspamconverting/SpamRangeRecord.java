package com.dorrarex.whocalls.sdk.legacyspamconverting;

import unnamed.kl;

/**
 * Legacy number-range entry. It is imported only when both ends are non-blank, and only into the
 * black pool.
 */
public class SpamRangeRecord {
  @kl("Comment")
  private String comment;
  @kl("PhoneNumberFrom")
  private String numberFrom;
  @kl("PhoneNumberTo")
  private String numberTo;
  @kl("Categories")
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
