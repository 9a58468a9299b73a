/*
 * Abstract name/value pair with non-null accessors; create builds a NameValueImpl from both
 * arguments.
 */
package unnamed;

import javax.annotation.Nonnull;

abstract class NameValue {
    static NameValue create(String name, String value) {
        return new NameValueImpl(name, value);
    }

    @Nonnull
    public abstract String getName();

    @Nonnull
    public abstract String getValue();
}
