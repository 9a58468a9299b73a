package unnamed;

/**
 * A category a number is tagged with in the cloud answer: its id and display name.
 */
public interface Tag {
    int getId();

    String getName();
}
