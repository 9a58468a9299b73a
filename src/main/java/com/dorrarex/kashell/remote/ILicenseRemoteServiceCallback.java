package com.dorrarex.kashell.remote;

/**
 * Callback used to report license events. Its only method uses code FIRST_CALL_TRANSACTION + 0.
 */
public interface ILicenseRemoteServiceCallback extends android.os.IInterface {
    public abstract class LicenseCallbackStub extends android.os.Binder implements ILicenseRemoteServiceCallback {
        private static final java.lang.String DESCRIPTOR = "com.dorrarex.kashell.remote.ILicenseRemoteServiceCallback";

        /**
         * Cast an IBinder object into an com.dorrarex.kashell.remote.ILicenseRemoteServiceCallback interface,
         * generating a proxy if needed.
         */
        public static ILicenseRemoteServiceCallback asInterface(android.os.IBinder obj) {
            // A null binder gives null, not a proxy.
            if ((obj == null)) {
                return null;
            }
            // A binder in the same process returns its local object, so calls skip parceling.
            android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof ILicenseRemoteServiceCallback))) {
                return ((ILicenseRemoteServiceCallback) iin);
            }
            return new ILicenseRemoteServiceCallback.LicenseCallbackStub.LicenseCallbackProxy(obj);
        }

        /**
         * Fallback for calls the remote side does not handle. Null unless sDefaultImpl has been
         * set.
         */
        public static ILicenseRemoteServiceCallback getDefaultImpl() {
            return ILicenseRemoteServiceCallback.LicenseCallbackStub.LicenseCallbackProxy.sDefaultImpl;
        }

        private static class LicenseCallbackProxy implements ILicenseRemoteServiceCallback {
            private android.os.IBinder remote;

            LicenseCallbackProxy(android.os.IBinder remote) {
                this.remote = remote;
            }

            @Override
            public android.os.IBinder asBinder() {
                return remote;
            }

            @Override
            public void onLicenseEvent(int eventId, java.lang.String message) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    // The token goes first, because the receiving stub checks it before reading
                    // arguments.
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(eventId);
                    _data.writeString(message);
                    // Flags 0 make the call synchronous, so the caller blocks until the reply
                    // arrives.
                    boolean _status = remote.transact(LicenseCallbackStub.TRANSACTION_onLicenseEvent, _data, _reply, 0);
                    // transact returns false when the remote side does not handle the code. The
                    // default implementation then takes the call, if one is set.
                    if (!_status && ILicenseRemoteServiceCallback.LicenseCallbackStub.getDefaultImpl() != null) {
                        ILicenseRemoteServiceCallback.LicenseCallbackStub.getDefaultImpl().onLicenseEvent(eventId, message);
                        return;
                    }
                    // Rethrows an exception the remote side wrote into the reply.
                    _reply.readException();
                }
                finally {
                    // Both parcels come from a pool and are recycled on every path, including
                    // exceptions.
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public static ILicenseRemoteServiceCallback sDefaultImpl;
        }

        static final int TRANSACTION_onLicenseEvent = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);

    }

    void onLicenseEvent(int eventId, java.lang.String message) throws android.os.RemoteException;
}
