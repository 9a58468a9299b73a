/*
 * Four fixed constants; their declaration order sets each one's ordinal().
 */
package unnamed;

public enum Verdict2 {

    SPAM,

    DEFAULT,

    PHONE_BOOK,

    UNKNOWN
}
