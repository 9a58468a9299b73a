/*
 * Returns a list of Item.Category values for a query string.
 */
package unnamed;

import java.util.List;

public interface Searcher {
    List<Item.Category> search(String query);
}
