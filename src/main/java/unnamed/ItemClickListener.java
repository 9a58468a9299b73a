package unnamed;

/**
 * Called with the list item the user tapped.
 */
public interface ItemClickListener<T> {
    void accept(T value);
}
