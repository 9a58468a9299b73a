/*
 * Call-number statuses with explicit ids, so `getId` does not depend on declaration order;
 * UNDEFINED is -1.
 */
package unnamed;

public enum NumberStatus {
    UNKNOWN(0),
    KNOWN(1),
    NOT_REQUESTED_UNKNOWN_NUMBER(2),
    NO_INFO_DUE_ERROR(3),
    NOT_REQUESTED_BY_SCENARIO(4),
    UNDEFINED(-1);
    
    private final int id;

    private NumberStatus(int id2) {
        this.id = id2;
    }

    public final int getId() {
        return this.id;
    }
}
