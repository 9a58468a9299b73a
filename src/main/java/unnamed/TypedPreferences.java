package unnamed;

/**
 * Each getter takes a key and a default value. The Boolean variants take numeric defaults. Each put
 * returns whether the value was stored.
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
    String getString(String key, String defValue);
    boolean putByte(String key, byte value);
    boolean putInt(String key, int value);
    boolean putLong(String key, long value);
    boolean putString(String key, String value);
}
