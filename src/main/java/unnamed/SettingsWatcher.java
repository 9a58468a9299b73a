package unnamed;

import java.io.IOException;

public class SettingsWatcher implements com.norsavia.remoting.d {
    private final RemoteConnection connection;

    private final com.norsavia.remoting.p remoteSession;

    private final com.norsavia.remoting.o settingsDispatcher;

    private final com.norsavia.remoting.b remoting = com.norsavia.remoting.c.a();

    /**
     * Opens a connection, obtains the remote dispatcher and registers this object as the callback
     * with the given timeout. It throws unless reply.e() is true and reply.f() returns 0.
     */
    public SettingsWatcher(long timeout) throws IOException {
        AppComponents components = AppComponents.getInstance2();
        this.connection = components.getDelegate().openConnection(components.getRemotingValue(), this.remoting);
        this.remoteSession = this.remoting.c(this.connection);
        this.settingsDispatcher = (com.norsavia.remoting.o) this.remoteSession.c("com.norsavia.settings.SettingsDispatcher");
        com.norsavia.remoting.e ref = this.remoting.b(this);
        com.norsavia.remoting.h call = this.settingsDispatcher.a();
        call.k(0);
        call.j(timeout);
        call.f(ref);
        com.norsavia.remoting.f reply = call.e();
        if (!reply.e()) {
            throw new RuntimeException("Unknown settings error");
        }
        int error = reply.f();
        if (error != 0) {
            throw new RuntimeException("Settings error: " + error);
        }
    }

    // Operation 0 reads a value (with a default), operation 1 stores one; the second byte selects the value type.
    @Override
    public void a(com.norsavia.remoting.f call, com.norsavia.remoting.g call2) {
        boolean isDefaultValue = false;
        // Fields are read in a fixed order: operation byte, type byte, key, then the value. For
        // operation 0 that value is the default returned when nothing is stored.
        byte b = call.c();
        byte dataType = call.c();
        String str = call.b();
        TypedPreferences typedPreferences = SettingsStores.getPreferences();
        switch (b) {
            case 0:
                switch (dataType) {
                    case 0:
                        call2.m(typedPreferences.getByte(str, call.c()));
                        return;
                    case 1:
                        call2.c(typedPreferences.getString(str, call.d()));
                        return;
                    case 2:
                        call2.k(typedPreferences.getInt(str, call.f()));
                        return;
                    case 3:
                        call2.j(typedPreferences.getLong(str, call.a()));
                        return;
                    // An unknown type sends no reply.
                    default:
                        return;
                }
            case 1:
                switch (dataType) {
                    case 0:
                        isDefaultValue = typedPreferences.putByte(str, call.c());
                        break;
                    case 1:
                        isDefaultValue = typedPreferences.putString(str, call.d());
                        break;
                    case 2:
                        isDefaultValue = typedPreferences.putInt(str, call.f());
                        break;
                    case 3:
                        isDefaultValue = typedPreferences.putLong(str, call.a());
                        break;
                }
                // For an unknown type the flag stays false, and false is still sent back.
                call2.h(isDefaultValue);
                return;
            default:
                return;
        }
    }

    @Override
    protected void finalize() throws Throwable {
        // Releases in reverse order of acquisition. super.finalize runs even if a release throws.
        try {
            com.norsavia.shared.k.d(this.settingsDispatcher);
            com.norsavia.shared.k.d(this.remoteSession);
            com.dorrarex.components.io.d.d(this.connection);
        } finally {
            super.finalize();
        }
    }
}
