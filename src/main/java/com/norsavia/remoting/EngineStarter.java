package com.norsavia.remoting;

/**
 * Starts the SDK's engine, which serves the remote objects (the updater) on the given local
 * socket, in the native service library.
 */
public class EngineStarter {

    public void start(String socketAddress, long serviceHandle) {
        startEngine(socketAddress, serviceHandle);
    }

    private static native void startEngine(String socketAddress, long serviceHandle);
}
