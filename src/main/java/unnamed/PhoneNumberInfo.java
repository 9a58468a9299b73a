/*
 * Immutable value object holding one phone number with eight boolean flags, several descriptive
 * strings, a CheckVerdict and a Uri. All state is set once in the constructor and exposed through
 * read-only getters, and nothing is checked, so null strings or a null Uri pass through as given.
 */
package unnamed;

import android.net.Uri;

public final class PhoneNumberInfo {
  private final String category;
  private final boolean isCloud;
  private final boolean isFavorite;
  private final boolean isLocal;
  private final String comment;
  private final String phoneNumber;
  private final String region;
  private final CheckVerdict userInfo;
  private final Uri uri;
  private final String name;
  private final String source;
  private final boolean isVerified;
  private final boolean isHidden;
  private final boolean isAllowed;
  private final boolean isSpam;
  private final boolean isPrivate;

  /**
   * Argument order differs from field declaration order: the eight booleans follow the number
   * directly, so swapped flags or strings still compile.
   */
  public PhoneNumberInfo(String phoneNumber, boolean isVerified, boolean isAllowed, boolean isSpam, boolean isPrivate, boolean isHidden, boolean isFavorite, boolean isLocal, boolean isCloud, String comment, String name, String category, String region, String source,  CheckVerdict userInfo,  Uri uri) {
    this.phoneNumber = phoneNumber;
    this.isVerified = isVerified;
    this.isAllowed = isAllowed;
    this.isSpam = isSpam;
    this.isPrivate = isPrivate;
    this.isHidden = isHidden;
    this.isFavorite = isFavorite;
    this.isLocal = isLocal;
    this.isCloud = isCloud;
    this.comment = comment;
    this.name = name;
    this.category = category;
    this.region = region;
    this.source = source;
    this.userInfo = userInfo;
    this.uri = uri;
  }

  public final String getCategory() {
    return this.category;
  }

  public final boolean isCloud() {
    return this.isCloud;
  }

  public final boolean isFavorite() {
    return this.isFavorite;
  }

  public final boolean isLocal() {
    return this.isLocal;
  }

  public final String getComment() {
    return this.comment;
  }

  public final String getPhoneNumber() {
    return this.phoneNumber;
  }

  public final String getRegion() {
    return this.region;
  }

  /**
   * Returns the CheckVerdict passed to the constructor as userInfo.
   */
  public final CheckVerdict getUserInfo() {
    return this.userInfo;
  }

  public final Uri getUri() {
    return this.uri;
  }

  public final String getName() {
    return this.name;
  }

  public final String getSource() {
    return this.source;
  }

  public final boolean isVerified() {
    return this.isVerified;
  }

  public final boolean isHidden() {
    return this.isHidden;
  }

  public final boolean isAllowed() {
    return this.isAllowed;
  }

  public final boolean isSpam() {
    return this.isSpam;
  }

  public final boolean isPrivate() {
    return this.isPrivate;
  }
}
