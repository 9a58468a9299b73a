/*
 * Immutable value pairing a client type with Android client info. Equality, hashing and text form
 * are based on those two fields. The nested builder collects both fields through chained setters
 * and copies them into a new instance on build.
 */
package unnamed;

final class ClientInfoImpl extends ClientInfo {
    private final ClientType clientType;
    private final AndroidClientInfo androidClientInfo;

    ClientInfoImpl(ClientType clientType, AndroidClientInfo androidClientInfo) {
        this.clientType = clientType;
        this.androidClientInfo = androidClientInfo;
    }

    @Override
    public AndroidClientInfo getAndroidClientInfo() {
        return androidClientInfo;
    }

    @Override
    public ClientType getClientType() {
        return clientType;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Either field may be null, and two nulls compare equal.
        if (o instanceof ClientInfo) {
            ClientInfoImpl that = (ClientInfoImpl) o;
            return (this.clientType == null ? that.clientType == null : this.clientType.equals(that.clientType)) && (this.androidClientInfo == null ? that.androidClientInfo == null : this.androidClientInfo.equals(that.androidClientInfo));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Folds both fields with the multiplier 1000003, counting a null field as 0. With both
        // fields null, h becomes 1000003 * 1000003, which wraps in int arithmetic to -721379959.
        int h = 1;
        h *= 1000003;
        h ^= this.clientType == null ? 0 : this.clientType.hashCode();
        h *= 1000003;
        h ^= this.androidClientInfo == null ? 0 : this.androidClientInfo.hashCode();
        return h;
    }

    @Override
    public String toString() {
        return "ClientInfo{"
                + "clientType=" + clientType + ", "
                + "androidClientInfo=" + androidClientInfo
                + "}";
    }

    /**
     * Both fields start null. build performs no checks, so any field that was never set stays null
     * in the result.
     */
    static final class ClientInfoBuilder extends ClientInfo.Builder {
        private ClientType clientType;
        private AndroidClientInfo androidClientInfo;

        ClientInfoBuilder() {
        }

        @Override
        public ClientInfo.Builder setAndroidClientInfo(AndroidClientInfo androidClientInfo) {
            this.androidClientInfo = androidClientInfo;
            return this;
        }

        @Override
        public ClientInfo.Builder setClientType(ClientType clientType) {
            this.clientType = clientType;
            return this;
        }

        @Override
        public ClientInfo build() {
            return new ClientInfoImpl(this.clientType, this.androidClientInfo);
        }
    }
}
