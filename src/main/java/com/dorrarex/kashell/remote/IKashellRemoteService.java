package com.dorrarex.kashell.remote;

/**
 * Binder interface of the remote service. Each method maps to one transaction code in
 * KashellRemoteStub.
 */
public interface IKashellRemoteService extends android.os.IInterface {
    /**
     * Server-side base class. Subclasses implement the methods, and onTransact decodes incoming
     * calls by code.
     */
    public abstract class KashellRemoteStub extends android.os.Binder implements IKashellRemoteService {
        /**
         * Construct the stub at attach it to the interface.
         */
        public KashellRemoteStub() {
            // Registers this object under the descriptor, so queryLocalInterface with the same
            // string returns it and in-process callers skip parceling.
            this.attachInterface(this, "com.dorrarex.kashell.remote.IKashellRemoteService");
        }

        @Override
        public android.os.IBinder asBinder() {
            return this;
        }

        /**
         * A handled case checks the interface token and reads arguments in the order the caller
         * wrote them. It calls the method and writes the no-exception header before any result.
         * Returning true marks the code as handled.
         */
        @Override
        public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException {
            switch (code) {
                // Answers a client asking which descriptor this binder serves. No token is checked
                // for this code.
                case INTERFACE_TRANSACTION: {
                    reply.writeString("com.dorrarex.kashell.remote.IKashellRemoteService");
                    return true;
                }
                case KashellRemoteStub.TRANSACTION_getPackageNames: {
                    // enforceInterface throws SecurityException when the token does not match this
                    // descriptor. A parcel meant for another interface is therefore rejected
                    // before any method runs.
                    data.enforceInterface("com.dorrarex.kashell.remote.IKashellRemoteService");
                    final java.lang.String[] _result = this.getPackageNames();
                    reply.writeNoException();
                    // A null array is written as length -1 and reads back as null.
                    reply.writeStringArray(_result);
                    return true;
                }
                case KashellRemoteStub.TRANSACTION_getStatistics: {
                    data.enforceInterface("com.dorrarex.kashell.remote.IKashellRemoteService");
                    final android.os.Bundle _result = this.getStatistics();
                    reply.writeNoException();
                    // A nullable Bundle is sent as a flag: 1 followed by the bundle, or 0 alone.
                    // The reader must check the flag before reading a bundle.
                    if ((_result != null)) {
                        reply.writeInt(1);
                        _result.writeToParcel(reply, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    }
                    else {
                        reply.writeInt(0);
                    }
                    return true;
                }
                case KashellRemoteStub.TRANSACTION_getLicenseKeys: {
                    data.enforceInterface("com.dorrarex.kashell.remote.IKashellRemoteService");
                    final java.util.List<java.lang.String> _result = this.getLicenseKeys();
                    reply.writeNoException();
                    // A null list is written as length -1 and reads back as null.
                    reply.writeStringList(_result);
                    return true;
                }
                case KashellRemoteStub.TRANSACTION_addLicenseCallback: {
                    data.enforceInterface("com.dorrarex.kashell.remote.IKashellRemoteService");
                    final ILicenseRemoteServiceCallback _arg0;
                    // A null binder gives a null callback, and that null is passed on to
                    // addLicenseCallback.
                    _arg0 = ILicenseRemoteServiceCallback.LicenseCallbackStub.asInterface(data.readStrongBinder());
                    this.addLicenseCallback(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case KashellRemoteStub.TRANSACTION_removeLicenseCallback: {
                    data.enforceInterface("com.dorrarex.kashell.remote.IKashellRemoteService");
                    final ILicenseRemoteServiceCallback _arg0;
                    _arg0 = ILicenseRemoteServiceCallback.LicenseCallbackStub.asInterface(data.readStrongBinder());
                    this.removeLicenseCallback(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case KashellRemoteStub.TRANSACTION_getVersion: {
                    data.enforceInterface("com.dorrarex.kashell.remote.IKashellRemoteService");
                    final int _result = this.getVersion();
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case KashellRemoteStub.TRANSACTION_setSource: {
                    data.enforceInterface("com.dorrarex.kashell.remote.IKashellRemoteService");
                    final java.lang.String _arg0;
                    // readString returns null when the caller wrote null.
                    _arg0 = data.readString();
                    this.setSource(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case KashellRemoteStub.TRANSACTION_pause: {
                    data.enforceInterface("com.dorrarex.kashell.remote.IKashellRemoteService");
                    this.pause();
                    reply.writeNoException();
                    return true;
                }
                case KashellRemoteStub.TRANSACTION_stopScan: {
                    data.enforceInterface("com.dorrarex.kashell.remote.IKashellRemoteService");
                    this.stopScan();
                    reply.writeNoException();
                    return true;
                }
                case KashellRemoteStub.TRANSACTION_resume: {
                    data.enforceInterface("com.dorrarex.kashell.remote.IKashellRemoteService");
                    this.resume();
                    reply.writeNoException();
                    return true;
                }
                case KashellRemoteStub.TRANSACTION_update: {
                    data.enforceInterface("com.dorrarex.kashell.remote.IKashellRemoteService");
                    this.update();
                    reply.writeNoException();
                    return true;
                }
                case KashellRemoteStub.TRANSACTION_isRunning: {
                    data.enforceInterface("com.dorrarex.kashell.remote.IKashellRemoteService");
                    final boolean _result = this.isRunning();
                    reply.writeNoException();
                    // Booleans travel as an int, 1 for true and 0 for false.
                    reply.writeInt(((_result) ? 1 : 0));
                    return true;
                }
                case KashellRemoteStub.TRANSACTION_isUpdating: {
                    data.enforceInterface("com.dorrarex.kashell.remote.IKashellRemoteService");
                    final boolean _result = this.isUpdating();
                    reply.writeNoException();
                    reply.writeInt(((_result) ? 1 : 0));
                    return true;
                }
                case KashellRemoteStub.TRANSACTION_getState: {
                    data.enforceInterface("com.dorrarex.kashell.remote.IKashellRemoteService");
                    final int _result = this.getState();
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case KashellRemoteStub.TRANSACTION_getStatus: {
                    data.enforceInterface("com.dorrarex.kashell.remote.IKashellRemoteService");
                    final int _result = this.getStatus();
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case KashellRemoteStub.TRANSACTION_getProgress: {
                    data.enforceInterface("com.dorrarex.kashell.remote.IKashellRemoteService");
                    final int _result = this.getProgress();
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case KashellRemoteStub.TRANSACTION_removeScanCallback: {
                    data.enforceInterface("com.dorrarex.kashell.remote.IKashellRemoteService");
                    this.removeScanCallback(IScanRemoteServiceCallback.ScanCallbackStub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                }
                case KashellRemoteStub.TRANSACTION_addScanCallback: {
                    data.enforceInterface("com.dorrarex.kashell.remote.IKashellRemoteService");
                    this.addScanCallback(IScanRemoteServiceCallback.ScanCallbackStub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                }
                case KashellRemoteStub.TRANSACTION_startScanAt: {
                    data.enforceInterface("com.dorrarex.kashell.remote.IKashellRemoteService");
                    this.startScanAt(data.readString());
                    reply.writeNoException();
                    return true;
                }
                case KashellRemoteStub.TRANSACTION_setDatabasePath: {
                    data.enforceInterface("com.dorrarex.kashell.remote.IKashellRemoteService");
                    this.setDatabasePath(data.readString());
                    reply.writeNoException();
                    return true;
                }
                case KashellRemoteStub.TRANSACTION_setCredentials: {
                    data.enforceInterface("com.dorrarex.kashell.remote.IKashellRemoteService");
                    this.setCredentials(data.readString(), data.readString());
                    reply.writeNoException();
                    return true;
                }
                case KashellRemoteStub.TRANSACTION_clearCache: {
                    data.enforceInterface("com.dorrarex.kashell.remote.IKashellRemoteService");
                    this.clearCache();
                    reply.writeNoException();
                    return true;
                }
                case KashellRemoteStub.TRANSACTION_addUpdateCallback: {
                    data.enforceInterface("com.dorrarex.kashell.remote.IKashellRemoteService");
                    final IUpdateRemoteServiceCallback _arg0;
                    // A null binder gives a null callback, passed on unchanged.
                    _arg0 = IUpdateRemoteServiceCallback.UpdateCallbackStub.asInterface(data.readStrongBinder());
                    this.addUpdateCallback(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case KashellRemoteStub.TRANSACTION_removeUpdateCallback: {
                    data.enforceInterface("com.dorrarex.kashell.remote.IKashellRemoteService");
                    final IUpdateRemoteServiceCallback _arg0;
                    _arg0 = IUpdateRemoteServiceCallback.UpdateCallbackStub.asInterface(data.readStrongBinder());
                    this.removeUpdateCallback(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case KashellRemoteStub.TRANSACTION_setUpdateUrl: {
                    data.enforceInterface("com.dorrarex.kashell.remote.IKashellRemoteService");
                    final java.lang.String _arg0;
                    _arg0 = data.readString();
                    this.setUpdateUrl(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case KashellRemoteStub.TRANSACTION_cancel: {
                    data.enforceInterface("com.dorrarex.kashell.remote.IKashellRemoteService");
                    this.cancel();
                    reply.writeNoException();
                    return true;
                }
                case KashellRemoteStub.TRANSACTION_addPerformanceCallback: {
                    data.enforceInterface("com.dorrarex.kashell.remote.IKashellRemoteService");
                    this.addPerformanceCallback(IPerformanceRemoteServiceCallback.PerformanceCallbackStub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                }
                case KashellRemoteStub.TRANSACTION_removePerformanceCallback: {
                    data.enforceInterface("com.dorrarex.kashell.remote.IKashellRemoteService");
                    this.removePerformanceCallback(IPerformanceRemoteServiceCallback.PerformanceCallbackStub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                }
                case KashellRemoteStub.TRANSACTION_setMode: {
                    data.enforceInterface("com.dorrarex.kashell.remote.IKashellRemoteService");
                    this.setMode(data.readInt());
                    reply.writeNoException();
                    return true;
                }
                case KashellRemoteStub.TRANSACTION_reset: {
                    data.enforceInterface("com.dorrarex.kashell.remote.IKashellRemoteService");
                    this.reset();
                    reply.writeNoException();
                    return true;
                }
            }
            // Codes not matched above go to Binder, which handles the system codes and returns
            // false for the rest.
            return super.onTransact(code, data, reply, flags);
        }

        /**
         * Codes are FIRST_CALL_TRANSACTION plus 0 to 29, with each offset used once. Clients send
         * these numbers, so renumbering or reusing one breaks clients built against the old
         * values. Declaration order has no effect.
         */
        static final int TRANSACTION_getPackageNames = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);
        static final int TRANSACTION_addUpdateCallback = (android.os.IBinder.FIRST_CALL_TRANSACTION + 22);
        static final int TRANSACTION_getStatistics = (android.os.IBinder.FIRST_CALL_TRANSACTION + 1);
        static final int TRANSACTION_getLicenseKeys = (android.os.IBinder.FIRST_CALL_TRANSACTION + 2);
        static final int TRANSACTION_removePerformanceCallback = (android.os.IBinder.FIRST_CALL_TRANSACTION + 27);
        static final int TRANSACTION_removeUpdateCallback = (android.os.IBinder.FIRST_CALL_TRANSACTION + 23);
        static final int TRANSACTION_addLicenseCallback = (android.os.IBinder.FIRST_CALL_TRANSACTION + 3);
        static final int TRANSACTION_stopScan = (android.os.IBinder.FIRST_CALL_TRANSACTION + 8);
        static final int TRANSACTION_removeLicenseCallback = (android.os.IBinder.FIRST_CALL_TRANSACTION + 4);
        static final int TRANSACTION_getStatus = (android.os.IBinder.FIRST_CALL_TRANSACTION + 14);
        static final int TRANSACTION_getVersion = (android.os.IBinder.FIRST_CALL_TRANSACTION + 5);
        static final int TRANSACTION_isRunning = (android.os.IBinder.FIRST_CALL_TRANSACTION + 11);
        static final int TRANSACTION_pause = (android.os.IBinder.FIRST_CALL_TRANSACTION + 7);
        static final int TRANSACTION_setMode = (android.os.IBinder.FIRST_CALL_TRANSACTION + 28);
        static final int TRANSACTION_startScanAt = (android.os.IBinder.FIRST_CALL_TRANSACTION + 18);
        static final int TRANSACTION_setCredentials = (android.os.IBinder.FIRST_CALL_TRANSACTION + 20);
        static final int TRANSACTION_getState = (android.os.IBinder.FIRST_CALL_TRANSACTION + 13);
        static final int TRANSACTION_getProgress = (android.os.IBinder.FIRST_CALL_TRANSACTION + 15);
        static final int TRANSACTION_removeScanCallback = (android.os.IBinder.FIRST_CALL_TRANSACTION + 16);
        static final int TRANSACTION_resume = (android.os.IBinder.FIRST_CALL_TRANSACTION + 9);
        static final int TRANSACTION_setDatabasePath = (android.os.IBinder.FIRST_CALL_TRANSACTION + 19);
        static final int TRANSACTION_addScanCallback = (android.os.IBinder.FIRST_CALL_TRANSACTION + 17);
        static final int TRANSACTION_update = (android.os.IBinder.FIRST_CALL_TRANSACTION + 10);
        static final int TRANSACTION_isUpdating = (android.os.IBinder.FIRST_CALL_TRANSACTION + 12);
        static final int TRANSACTION_cancel = (android.os.IBinder.FIRST_CALL_TRANSACTION + 25);
        static final int TRANSACTION_reset = (android.os.IBinder.FIRST_CALL_TRANSACTION + 29);
        static final int TRANSACTION_addPerformanceCallback = (android.os.IBinder.FIRST_CALL_TRANSACTION + 26);
        static final int TRANSACTION_setSource = (android.os.IBinder.FIRST_CALL_TRANSACTION + 6);
        static final int TRANSACTION_clearCache = (android.os.IBinder.FIRST_CALL_TRANSACTION + 21);
        static final int TRANSACTION_setUpdateUrl = (android.os.IBinder.FIRST_CALL_TRANSACTION + 24);
    }

    /**
     * Called through a proxy, any method may throw RemoteException, for example when the service
     * process has died.
     */
    android.os.Bundle getStatistics() throws android.os.RemoteException;

    void setSource(java.lang.String source) throws android.os.RemoteException;

    void setDatabasePath(java.lang.String path) throws android.os.RemoteException;

    void clearCache() throws android.os.RemoteException;

    void setMode(int mode) throws android.os.RemoteException;

    void update() throws android.os.RemoteException;

    void setUpdateUrl(java.lang.String url) throws android.os.RemoteException;

    void pause() throws android.os.RemoteException;

    void resume() throws android.os.RemoteException;

    void cancel() throws android.os.RemoteException;

    /**
     * Arguments are read in order, login first and then password.
     */
    void setCredentials(java.lang.String login, java.lang.String password) throws android.os.RemoteException;

    void reset() throws android.os.RemoteException;

    void startScanAt(java.lang.String path) throws android.os.RemoteException;

    void stopScan() throws android.os.RemoteException;

    boolean isUpdating() throws android.os.RemoteException;

    boolean isRunning() throws android.os.RemoteException;

    int getState() throws android.os.RemoteException;

    int getStatus() throws android.os.RemoteException;

    int getProgress() throws android.os.RemoteException;

    java.lang.String[] getPackageNames() throws android.os.RemoteException;

    java.util.List<java.lang.String> getLicenseKeys() throws android.os.RemoteException;

    int getVersion() throws android.os.RemoteException;

    /**
     * Callbacks cross the boundary as binders. In-process callers get the same object back, and
     * remote callers get a proxy.
     */
    void addLicenseCallback(ILicenseRemoteServiceCallback callback) throws android.os.RemoteException;

    void removeLicenseCallback(ILicenseRemoteServiceCallback callback) throws android.os.RemoteException;

    void addScanCallback(IScanRemoteServiceCallback callback) throws android.os.RemoteException;

    void removeScanCallback(IScanRemoteServiceCallback callback) throws android.os.RemoteException;

    void addUpdateCallback(IUpdateRemoteServiceCallback callback) throws android.os.RemoteException;

    void removeUpdateCallback(IUpdateRemoteServiceCallback callback) throws android.os.RemoteException;

    void addPerformanceCallback(IPerformanceRemoteServiceCallback callback) throws android.os.RemoteException;

    void removePerformanceCallback(IPerformanceRemoteServiceCallback callback) throws android.os.RemoteException;
}
