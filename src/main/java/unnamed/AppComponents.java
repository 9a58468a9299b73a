/*
 * Holds one process-wide instance built by init from a Context. It gives callers a
 * NativeLibLocator created once from that context and a default Delegate that opens
 * RemoteConnection objects. init must run before getAppContext or getInstance2, which both throw
 * IllegalStateException while their static field is still null. Calling init again replaces both
 * static fields.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;

import com.norsavia.remoting.NativeLibLocator;
import com.norsavia.remoting.ReferenceMap;

import java.io.IOException;

public final class AppComponents {
    private static final String TAG = "h30";

    @SuppressLint("StaticFieldLeak")
    private static AppComponents instance;

    @SuppressLint("StaticFieldLeak")
    private static Context appContext;

    private final NativeLibLocator remoting;
    /**
     * Final and fixed at construction to DefaultDelegate, so every instance connects through it.
     */
    private final Delegate delegate = new DefaultDelegate();

    private AppComponents(Context appContext) {
        remoting = new NativeLibLocator(appContext);
    }

    public static Context getAppContext() throws IllegalStateException {
        if (appContext == null) {
            throwNotInitialized();
        }

        // Returns the application context of the stored Context rather than the stored object
        // itself.
        return appContext.getApplicationContext();
    }

    public static AppComponents getInstance2() {
        if (instance == null) {
            throwNotInitialized();
        }

        return instance;
    }

    public static void init(Context appContext) {
        AppComponents.appContext = appContext;
        instance = new AppComponents(appContext);
    }

    private static void throwNotInitialized() {
        // Always throws; getAppContext and getInstance2 rely on this so their return lines never
        // read a null field.
        throw new IllegalStateException("The " + TAG + " not initialized yet! Call \" + TAG + \"Init(context) before call getInstance().");
    }

    public NativeLibLocator getRemoting() {
        return remoting;
    }

    public Delegate getDelegate() {
        return delegate;
    }

    public String getRemotingValue() {
        // Asks the locator for getDataPath on each call; nothing is cached here.
        return getRemoting().getDataPath();
    }

    /**
     * Opens the remoting connections to the engine.
     */
    public interface Delegate {
        RemoteConnection connect(String address, ReferenceMap references) throws IOException;
    }

    private static final class DefaultDelegate implements Delegate {
        @Override
        public RemoteConnection connect(String address, ReferenceMap references) throws IOException {
            return new RemoteConnection(address);
        }
    }
}
