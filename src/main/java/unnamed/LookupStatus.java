package unnamed;

/**
 * getId returns the fixed code, not the ordinal. The two differ for UNDEFINED: its code is -1, its
 * ordinal 6.
 */
public enum LookupStatus {
  /**
   * If there is no info in any offline/online database.
   */
  NO_RESULT(0),
  /**
   * If info loaded from online db.
   */
  LOADED(1),
  /**
   * If info loaded from offline db.
   */
  LOADED_FROM_OFFLINE_DB(2),
  /**
   * If number is private.
   */
  PRIVATE_NUM(3),
  NOT_REQUESTED(4),
  /**
   * Status for error which occurred while lookup
   */
  ERROR(5),
  UNDEFINED(-1);

  private final int code;

  LookupStatus(int code) {
    this.code = code;
  }

  public final int getId() {
    return code;
  }
}
