package com.dorrarex.kashell.remote;

/**
 * Scan callback interface. It declares no methods of its own, so the proxy only wraps the binder.
 */
public interface IScanRemoteServiceCallback extends android.os.IInterface {
    public abstract class ScanCallbackStub extends android.os.Binder implements IScanRemoteServiceCallback {
        private static final java.lang.String DESCRIPTOR = "com.dorrarex.kashell.remote.IScanRemoteServiceCallback";

        /**
         * Cast an IBinder object into an com.dorrarex.kashell.remote.IScanRemoteServiceCallback interface,
         * generating a proxy if needed.
         */
        public static IScanRemoteServiceCallback asInterface(android.os.IBinder obj) {
            if ((obj == null)) {
                return null;
            }
            // A binder in the same process returns its local object, with no proxy.
            android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof IScanRemoteServiceCallback))) {
                return ((IScanRemoteServiceCallback) iin);
            }
            // Wraps a remote binder in a proxy that only exposes asBinder.
            return new IScanRemoteServiceCallback.ScanCallbackStub.ScanCallbackProxy(obj);
        }


        private static class ScanCallbackProxy implements IScanRemoteServiceCallback {
            private android.os.IBinder remote;

            ScanCallbackProxy(android.os.IBinder remote) {
                this.remote = remote;
            }

            @Override
            public android.os.IBinder asBinder() {
                return remote;
            }

        }

    }

}
