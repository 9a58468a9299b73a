/*
 * Gives each call category a fixed int id, with -1 for UNDEFINED.
 */
package unnamed;

public enum CallType2 {
    SPAM(0),
    NOT_SPAM(1),
    OTHER(2),
    UNDEFINED(-1);
    
    private final int id;

    CallType2(int id) {
        this.id = id;
    }

    public final int getId() {
        return this.id;
    }
}
