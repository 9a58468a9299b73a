/*
 * Builds a NameValue from key and value and passes it, with NameValue.class, to Component.g.
 */
package unnamed;

import com.google.firebase.components.Component;

public class ComponentFactory {

    public static Component<?> create(String key, String value) {
        return Component.g(NameValue.create(key, value), NameValue.class);
    }
}
