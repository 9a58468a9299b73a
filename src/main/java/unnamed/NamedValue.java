/*
 * An immutable pair of a String name and a Verdict2 value, both set once in the constructor and
 * read through getters.
 */
package unnamed;

public final class NamedValue {
    private final String name;
    private final Verdict2 value;

    public NamedValue(String name, Verdict2 value) {
        this.name = name;
        this.value = value;
    }

    public final String getName() {
        return this.name;
    }

    public final Verdict2 getValue() {
        return this.value;
    }
}
