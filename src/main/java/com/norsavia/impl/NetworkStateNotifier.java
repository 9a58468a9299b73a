package com.norsavia.impl;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

import com.dorrarex.components.interfaces.NetworkStateNotifierInterface;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.NetworkMonitor;

/**
 * Watches the connection and tells its listeners when the network state changes. The subclass for
 * the device's API level adds the system broadcasts that trigger a check.
 */
public abstract class NetworkStateNotifier implements NetworkMonitor {

    protected final Context mContext;
    protected final long mNativeHandle;
    private final List<NetworkStateNotifierInterface.Listener> mListeners = new CopyOnWriteArrayList<>();
    private final List<StateListener> mStateListeners = new CopyOnWriteArrayList<>();
    private volatile NetworkStateNotifierInterface.NetworkState mState;

    protected NetworkStateNotifier(Context context, long nativeHandle) {
        mContext = context.getApplicationContext();
        mNativeHandle = nativeHandle;
        mState = getNetworkState(mContext);
    }

    public static NetworkStateNotifier create(Context context, long nativeHandle) {
        return newInstance(context, nativeHandle);
    }

    public static NetworkStateNotifier newInstance(Context context, long nativeHandle) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return new NetworkStateNotifierNougat(context, nativeHandle);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return new NetworkStateNotifierMarshmallow(context, nativeHandle);
        }
        return new NetworkStateNotifierLollipop(context, nativeHandle);
    }

    /**
     * The state of the active network; Wi-Fi and Ethernet count as Wi-Fi, every other connected
     * transport as mobile.
     */
    public static NetworkStateNotifierInterface.NetworkState getNetworkState(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm != null ? cm.getActiveNetworkInfo() : null;
        if (info == null || !info.isConnected()) {
            return NetworkStateNotifierInterface.NetworkState.Disconnected;
        }
        int type = info.getType();
        return type == ConnectivityManager.TYPE_WIFI || type == ConnectivityManager.TYPE_ETHERNET
                ? NetworkStateNotifierInterface.NetworkState.ConnectedWIFI
                : NetworkStateNotifierInterface.NetworkState.ConnectedMobile;
    }

    public NetworkStateNotifierInterface.NetworkState getNetworkState() {
        return mState;
    }

    @Override
    public NetworkMonitor.NetworkState getState() {
        return NetworkMonitor.NetworkState.values()[mState.ordinal()];
    }

    public void addListener(NetworkStateNotifierInterface.Listener listener) {
        mListeners.add(listener);
    }

    public void removeListener(NetworkStateNotifierInterface.Listener listener) {
        mListeners.remove(listener);
    }

    @Override
    public void addStateListener(StateListener listener) {
        mStateListeners.add(listener);
    }

    @Override
    public void removeStateListener(StateListener listener) {
        mStateListeners.remove(listener);
    }

    protected void notifyIfNeeded(NetworkStateNotifierInterface.NetworkState state) {
        notifyIfNeeded(state, false);
    }

    /**
     * Tells the listeners when the state differs from the last one, or always when force is set.
     */
    protected synchronized void notifyIfNeeded(NetworkStateNotifierInterface.NetworkState state, boolean force) {
        if (!force && state == mState) {
            return;
        }
        mState = state;
        for (NetworkStateNotifierInterface.Listener listener : mListeners) {
            listener.onConnectionStateChanged(state);
        }
        NetworkMonitor.NetworkState monitorState = getState();
        for (StateListener listener : mStateListeners) {
            listener.onStateChanged(monitorState);
        }
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
    }
}
