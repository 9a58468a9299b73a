package com.dorrarex.kashell.remote;

/**
 * Callback used to report update events and messages, with codes FIRST_CALL_TRANSACTION + 0 and +
 * 1.
 */
public interface IUpdateRemoteServiceCallback extends android.os.IInterface {
    public abstract class UpdateCallbackStub extends android.os.Binder implements IUpdateRemoteServiceCallback {
        private static final java.lang.String DESCRIPTOR = "com.dorrarex.kashell.remote.IUpdateRemoteServiceCallback";

        /**
         * Cast an IBinder object into an com.dorrarex.kashell.remote.IUpdateRemoteServiceCallback interface,
         * generating a proxy if needed.
         */
        public static IUpdateRemoteServiceCallback asInterface(android.os.IBinder obj) {
            // A null binder gives null, not a proxy.
            if ((obj == null)) {
                return null;
            }
            android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof IUpdateRemoteServiceCallback))) {
                return ((IUpdateRemoteServiceCallback) iin);
            }
            return new IUpdateRemoteServiceCallback.UpdateCallbackStub.UpdateCallbackProxy(obj);
        }

        /**
         * Fallback for calls the remote side does not handle. Null unless sDefaultImpl has been
         * set.
         */
        public static IUpdateRemoteServiceCallback getDefaultImpl() {
            return IUpdateRemoteServiceCallback.UpdateCallbackStub.UpdateCallbackProxy.sDefaultImpl;
        }

        private static class UpdateCallbackProxy implements IUpdateRemoteServiceCallback {
            private android.os.IBinder remote;
            public static IUpdateRemoteServiceCallback sDefaultImpl;

            UpdateCallbackProxy(android.os.IBinder remote) {
                this.remote = remote;
            }

            @Override
            public android.os.IBinder asBinder() {
                return remote;
            }

            @Override
            public void onUpdateEvent(int eventId, java.lang.String message) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    // The token goes first, because the receiving stub checks it before reading
                    // arguments.
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // eventId is written before message, and the receiver must read them in that
                    // order.
                    _data.writeInt(eventId);
                    _data.writeString(message);
                    // Flags 0 make the call synchronous, so the caller blocks until the reply
                    // arrives.
                    boolean _status = remote.transact(UpdateCallbackStub.TRANSACTION_onUpdateEvent, _data, _reply, 0);
                    // On false, meaning the code was not handled remotely, the default
                    // implementation takes the call if one is set.
                    if (!_status && IUpdateRemoteServiceCallback.UpdateCallbackStub.getDefaultImpl() != null) {
                        IUpdateRemoteServiceCallback.UpdateCallbackStub.getDefaultImpl().onUpdateEvent(eventId, message);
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

            @Override
            public void onUpdateMessage(java.lang.String message) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(message);
                    boolean _status = remote.transact(UpdateCallbackStub.TRANSACTION_onUpdateMessage, _data, _reply, 0);
                    // Same fallback as onUpdateEvent, used when the remote side does not handle
                    // the code.
                    if (!_status && IUpdateRemoteServiceCallback.UpdateCallbackStub.getDefaultImpl() != null) {
                        IUpdateRemoteServiceCallback.UpdateCallbackStub.getDefaultImpl().onUpdateMessage(message);
                        return;
                    }
                    _reply.readException();
                }
                finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

        }

        /**
         * Both sides must use these numbers; swapping them would deliver events to the wrong
         * method.
         */
        static final int TRANSACTION_onUpdateEvent = android.os.IBinder.FIRST_CALL_TRANSACTION + 0;
        static final int TRANSACTION_onUpdateMessage = android.os.IBinder.FIRST_CALL_TRANSACTION + 1;
    }

    void onUpdateEvent(int eventId, java.lang.String message) throws android.os.RemoteException;

    void onUpdateMessage(java.lang.String message) throws android.os.RemoteException;
}
