package com.norsavia.shared.cellmon;

/**
 * Parsed SMS fields, filled by the parser subclasses. valid is set only by parsePdus.
 */
class SmsMessageData
{
  String body;
  String originator;
  boolean valid;

  String getBody()
  {
    return this.body;
  }

  String getOriginator()
  {
    return this.originator;
  }

  public boolean isValid()
  {
    return this.valid;
  }
}
