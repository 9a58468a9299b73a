package unnamed;

public enum SourceType {
    CONTACT_CARD("ContactCard"),
    SPAM_LIST("SpamList"),
    POP_UP("PopUp"),
    /**
     * The label differs from the constant name; callers should use getValue.
     */
    DETECTION_STAT("CallsStat");

    private final String mValue;

    SourceType(String label) {
        mValue = label;
    }

    public final String getValue() {
        return mValue;
    }
}
