/*
 * Immutable id-and-name tag, built directly or parsed from a JSON object that has "id" and "name"
 * keys.
 */
package unnamed;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class CategoryItem implements Tag {
    private final int id;
    private final String name;

    public CategoryItem(int id, String name) {
        this.id = id;
        this.name = name;
    }

    
    public static Tag fromJson(JSONObject o) throws JSONException {
        int id = o.getInt("id");
        String name = o.getString("name");
        return new CategoryItem(id, name);
    }

    public String getName() {
        return name;
    }

    public int getId() {
        return id;
    }

    @Override
    public String toString() {
        // Renders the id, a caret, then the name, so id 7 with name "Spam" gives "7^Spam"; digits
        // follow the default locale.
        return String.format(Locale.getDefault(), "%d^%s", getId(), getName());
    }
}
