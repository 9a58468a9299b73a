/*
 * Protobuf message holding a namespace string and a repeated list of `KeyValue` entries. The
 * static block creates the single `DEFAULT_INSTANCE` and registers it. The `Builder` constructor
 * passes that instance to its superclass, so it must exist before any builder is made. `q` answers
 * each `method` request: it creates instances or builders, returns the field-name table, or
 * returns the shared default and parser.
 */
package unnamed;

import java.util.List;

public final class NamespaceMessage extends com.google.protobuf.y<NamespaceMessage, NamespaceMessage.Builder> implements com.google.protobuf.r0 {
    private static final NamespaceMessage DEFAULT_INSTANCE;
    /**
     * `volatile`, so the double-checked creation in `q` publishes a fully built parser to other
     * threads.
     */
    private static volatile com.google.protobuf.z0<NamespaceMessage> parser;
    private com.google.protobuf.a0.i<KeyValue> keyValue_ = com.google.protobuf.y.r();
    private String namespace_ = "";

    public static final class Builder extends com.google.protobuf.y.a<NamespaceMessage, Builder> implements com.google.protobuf.r0 {
        private Builder() {
            super(NamespaceMessage.DEFAULT_INSTANCE);
        }
    }

    static {
        NamespaceMessage defaultInst = new NamespaceMessage();
        DEFAULT_INSTANCE = defaultInst;
        com.google.protobuf.y.D(NamespaceMessage.class, defaultInst);
    }

    private NamespaceMessage() {
    }

    /**
     * Returns the stored list itself, not a copy.
     */
    public List<KeyValue> getKeyValues() {
        return this.keyValue_;
    }

    public String getNamespace() {
        return this.namespace_;
    }

    @Override
    protected final Object q(com.google.protobuf.y.f method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new NamespaceMessage();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                // Field names are listed in the order the message-info table expects, with
                // `KeyValue.class` given for the repeated field.
                Object[] objects = new Object[]{"bitField0_", "namespace_", "keyValue_", KeyValue.class};
                return com.google.protobuf.y.y(DEFAULT_INSTANCE, "", objects);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                // Double-checked locking: the lock is taken only while the parser is still null,
                // and the field is re-read under the lock so only one parser is ever stored.
                com.google.protobuf.z0<NamespaceMessage> parser2 = parser;
                if (parser2 == null) {
                    synchronized (NamespaceMessage.class) {
                        parser2 = parser;
                        if (parser2 == null) {
                            parser2 = new com.google.protobuf.y.b<>(DEFAULT_INSTANCE);
                            parser = parser2;
                        }
                    }
                }
                return parser2;
            case GET_MEMOIZED_IS_INITIALIZED:
                // Always reports the message as initialized, so setting the memoized value has
                // nothing to store.
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }
}
