/*
 * Holds one process-wide instance that carries a local-socket connection factory and a
 * SocketAddressResolver built from a Context. init() must run before getInstance() or
 * getApplicationContext(); until then both throw IllegalStateException. getServerSocketAddress()
 * delegates to the resolver.
 */
package com.rpc;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;

import com.norsavia.remoting.SocketAddressResolver;
import com.norsavia.remoting.network.IConnectionFactory;
import com.norsavia.remoting.network.LocalSocketConnectionFactory;

public final class RemoteProcedureCall {

    private final static String TAG = RemoteProcedureCall.class.getSimpleName();

    /**
     * Static fields keep the context and instance alive for the whole process, and the lint
     * warning about this is suppressed.
     */
    @SuppressLint("StaticFieldLeak")
    private static RemoteProcedureCall sInstance;
    @SuppressLint("StaticFieldLeak")
    private static Context sContext;

    /**
     * Each instance gets its own factory, so calling init() again also replaces the factory.
     */
    @NonNull private final IConnectionFactory mConnFactory = new LocalSocketConnectionFactory();
    @NonNull private final SocketAddressResolver mAddressResolver;

    private RemoteProcedureCall(@NonNull final Context context) {
        mAddressResolver = new SocketAddressResolver(context);
    }

    @NonNull
    public static Context getApplicationContext() throws IllegalStateException {
        if (sContext == null) {
            throwNotInitialized();
        }

        // Hands out the application context of the stored context, not the stored context itself.
        return sContext.getApplicationContext();
    }

    @NonNull
    public static RemoteProcedureCall getInstance() {
        if (null == sInstance) {
            throwNotInitialized();
        }

        return sInstance;
    }

    /**
     * Each call overwrites both static fields with no locking, so a caller that held the old
     * instance keeps using its old resolver.
     */
    public static void init(@NonNull final Context context) {
        sContext = context;
        sInstance = new RemoteProcedureCall(context);
    }

    /**
     * Always throws; the callers' return statements are reached only when the field is set.
     */
    private static void throwNotInitialized() {
        throw new IllegalStateException("The " + TAG + " not initialized yet! Call " + TAG + "Init(context)" +
                " before call getInstance().");
    }

    @NonNull
    public SocketAddressResolver getAddressResolver() {
        return mAddressResolver;
    }

    @NonNull
    public IConnectionFactory getConnectionFactory() {
        return mConnFactory;
    }

    @NonNull
    public String getServerSocketAddress() {
        return getAddressResolver().getServerSocketAddress();
    }
}
