package com.dorrarex.kashell.remote;

/**
 * Performance callback interface. It declares no methods of its own, so the proxy only wraps the
 * binder.
 */
public interface IPerformanceRemoteServiceCallback extends android.os.IInterface {
    public abstract class PerformanceCallbackStub extends android.os.Binder implements IPerformanceRemoteServiceCallback {
        private static final java.lang.String DESCRIPTOR = "com.dorrarex.kashell.remote.IPerformanceRemoteServiceCallback";

        /**
         * Cast an IBinder object into an com.dorrarex.kashell.remote.IPerformanceRemoteServiceCallback interface,
         * generating a proxy if needed.
         */
        public static IPerformanceRemoteServiceCallback asInterface(android.os.IBinder obj) {
            if ((obj == null)) {
                return null;
            }
            // A binder in the same process returns its local object, with no proxy.
            android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof IPerformanceRemoteServiceCallback))) {
                return ((IPerformanceRemoteServiceCallback) iin);
            }
            // Wraps a remote binder in a proxy that only exposes asBinder.
            return new IPerformanceRemoteServiceCallback.PerformanceCallbackStub.PerformanceCallbackProxy(obj);
        }


        private static class PerformanceCallbackProxy implements IPerformanceRemoteServiceCallback {
            private android.os.IBinder remote;

            PerformanceCallbackProxy(android.os.IBinder remote) {
                this.remote = remote;
            }

            @Override
            public android.os.IBinder asBinder() {
                return remote;
            }

        }

    }

}
