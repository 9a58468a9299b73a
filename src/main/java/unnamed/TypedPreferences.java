package unnamed;

/**
 * Each getter takes a key and a default value. The Boolean variants take numeric defaults.
 */
public interface TypedPreferences 
{
    boolean getBooleanOrByte(String key, byte bDefValue);
    short getShortOrShort(String key, short defValue);
    byte getByte(String key, byte defValue);
    boolean getBooleanOrShort(String key, short sDefValue);
    boolean getBooleanOrInt(String key, int nDefValue);
    long getLong(String key, long lDefValue);
    boolean getBooleanOrLong(String key, long lDefValue);
    int getInt(String key, int nDefValue);
}
