/*
 * Supplies a list of names as strings through one method.
 */
package unnamed;

import java.util.List;

public interface StringListProvider {
    List<String> names();
}
