/*
 * Abstract client for a remote service connection, obtained through a Builder that needs a Context
 * and produces a ServiceImpl. Callers can set a listener, check the connection, fetch the Service2
 * (which may throw RemoteException) and disconnect.
 */
package unnamed;

import android.content.Context;
import android.os.RemoteException;

public abstract class RemoteClient {
    public static final class Builder {
        private final Context context;

        private Builder(Context context) {
            this.context = context;
        }

        public RemoteClient build() {
            Context context = this.context;
            // A null context is rejected only when build is called, not when builder is.
            if (context != null) {
                return new ServiceImpl(context);
            }
            throw new IllegalArgumentException("Please provide a valid Context.");
        }
    }

    public static Builder builder(Context context) {
        return new Builder(context);
    }

    public abstract void disconnect();

    public abstract Service2 getService() throws RemoteException;

    public abstract boolean isConnected();

    public abstract void setListener(ServiceListener serviceListener);
}
