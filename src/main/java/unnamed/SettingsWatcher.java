/*
 * Registers itself with a remote settings service, then serves that service's requests to read and
 * write locally stored typed preferences. The constructor creates the connection, the factory and
 * the remote object in order, each built from the previous one, and then sends the registration
 * call. After that, dispatch is invoked with incoming requests. The three remote resources live as
 * long as this object and are released when it is finalized.
 */
package unnamed;

import com.dorrarex.components.io.IOUtils;
import com.norsavia.remoting.Call;
import com.norsavia.remoting.Dispatcher;
import com.norsavia.remoting.ReferenceMap;
import com.norsavia.remoting.ReferenceMapFactory;
import com.norsavia.remoting.RemoteFactory;
import com.norsavia.remoting.RemoteObject;
import com.norsavia.remoting.RemoteRef;
import com.norsavia.remoting.Reply;
import com.norsavia.remoting.ValueWriter;
import com.norsavia.shared.ProcessUtils;

import java.io.IOException;

public class SettingsWatcher implements Dispatcher {
    private final RemoteConnection connection;

    private final RemoteFactory remoteSession;

    private final RemoteObject settingsDispatcher;

    /**
     * Created per instance; it is passed to connect, yields the connection's factory and issues
     * the reference the remote side calls back through.
     */
    private final ReferenceMap remoting = ReferenceMapFactory.create();

    /**
     * Opens a connection, obtains the remote dispatcher and registers this object as the callback
     * with the given timeout. It throws unless the reply's flag is true and its code is 0.
     */
    public SettingsWatcher(long timeout) throws IOException {
        AppComponents components = AppComponents.getInstance2();
        this.connection = components.getDelegate().connect(components.getRemotingValue(), this.remoting);
        this.remoteSession = this.remoting.createFactory(this.connection);
        this.settingsDispatcher = (RemoteObject) this.remoteSession.createObject("com.norsavia.settings.SettingsDispatcher");
        RemoteRef ref = this.remoting.register(this);
        Call call = this.settingsDispatcher.newCall();
        // Request layout: operation code 0, then the timeout, then this object's reference.
        call.writeInt(0);
        call.writeLong(timeout);
        call.writeRef(ref);
        Reply reply = call.awaitReply();
        if (!reply.readBoolean()) {
            throw new RuntimeException("Unknown settings error");
        }
        int error = reply.readInt();
        if (error != 0) {
            throw new RuntimeException("Settings error: " + error);
        }
    }

    // Operation 0 reads a value (with a default), operation 1 stores one; the second byte selects the value type.
    @Override
    public void dispatch(Reply call, ValueWriter call2) {
        // Stays false when a store request names an unknown type, so the reply is then false.
        boolean isDefaultValue = false;
        // Fields are read in the order operation, type, key; the trailing value (the default or
        // the new value) is read by the chosen branch, matching its type.
        byte b = call.readByte();
        byte dataType = call.readByte();
        String str = call.readString();
        TypedPreferences typedPreferences = SettingsStores.getPreferences();
        switch (b) {
            case 0:
                switch (dataType) {
                    case 0:
                        call2.writeByte(typedPreferences.getByte(str, call.readByte()));
                        return;
                    case 1:
                        call2.writeString(typedPreferences.getString(str, call.readString()));
                        return;
                    case 2:
                        call2.writeInt(typedPreferences.getInt(str, call.readInt()));
                        return;
                    case 3:
                        call2.writeLong(typedPreferences.getLong(str, call.readLong()));
                        return;
                    // A read with an unknown type writes nothing back.
                    default:
                        return;
                }
            case 1:
                switch (dataType) {
                    case 0:
                        isDefaultValue = typedPreferences.putByte(str, call.readByte());
                        break;
                    case 1:
                        isDefaultValue = typedPreferences.putString(str, call.readString());
                        break;
                    case 2:
                        isDefaultValue = typedPreferences.putInt(str, call.readInt());
                        break;
                    case 3:
                        isDefaultValue = typedPreferences.putLong(str, call.readLong());
                        break;
                }
                call2.writeBoolean(isDefaultValue);
                return;
            // Operations other than 0 and 1 are ignored without reading the value or replying.
            default:
                return;
        }
    }

    @Override
    protected void finalize() throws Throwable {
        // Releases the dispatcher, then the session, then the connection, the reverse of the order
        // in which they were created.
        try {
            ProcessUtils.releaseQuietly(this.settingsDispatcher);
            ProcessUtils.releaseQuietly(this.remoteSession);
            IOUtils.closeQuietly(this.connection);
        } finally {
            super.finalize();
        }
    }
}
