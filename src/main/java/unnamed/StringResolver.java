/*
 * Contract that maps an int id plus two string arguments to a string.
 */
package unnamed;

public interface StringResolver {

    String resolveString(int resId, String first, String second);
}
