/*
 * Binder interface carrying one callback, onProgress, with the current and total lengths as longs.
 * Stub receives calls in the implementing process and dispatches them by transaction code, and
 * Proxy packs the two values into a Parcel for a remote binder. asInterface chooses between the
 * local object and a Proxy, and Default is a no-op implementation.
 */
package com.garrora.speechonline.speechrecognizer;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IOnFileDownloadProgress extends IInterface {
    public void onProgress(long curLength, long totalLength) throws RemoteException;
    public static abstract class Stub extends Binder implements IOnFileDownloadProgress {
        /**
         * Both sides write or check this token, so a transaction from a binder using another
         * descriptor fails enforceInterface.
         */
        private static final String DESCRIPTOR = "com.garrora.speechonline.speechrecognizer.IOnFileDownloadProgress";

        static final int TRANSACTION_onProgress = 1;

        public Stub() { this.attachInterface(this, DESCRIPTOR);
        }
        public static IOnFileDownloadProgress asInterface(IBinder obj) {
            if ((obj==null)) {
                return null;
            }
            // An object in the same process is returned directly, so calls skip parceling;
            // otherwise a Proxy wraps the remote binder.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin!=null)&&(iin instanceof IOnFileDownloadProgress))) {
                return ((IOnFileDownloadProgress)iin);
            }
            return new IOnFileDownloadProgress.Stub.Proxy(obj);
        }
        @Override
        public IBinder asBinder() {
            return this;
        }
        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION:
                {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_onProgress:
                {
                    // Arguments are read in the order Proxy.onProgress writes them: current
                    // length, then total.
                    data.enforceInterface(DESCRIPTOR);
                    long _arg0;
                    _arg0 = data.readLong();
                    long _arg1;
                    _arg1 = data.readLong();
                    this.onProgress(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
            }
            return super.onTransact(code, data, reply, flags);
        }
        private static class Proxy implements IOnFileDownloadProgress {
            /**
             * Fallback called by Proxy when transact reports the call was not handled; it can be
             * set at most once.
             */
            public static IOnFileDownloadProgress sDefaultImpl;
            private IBinder mRemote;
            Proxy(IBinder remote) {
                mRemote = remote;
            }
            @Override
            public IBinder asBinder() {
                return mRemote;
            }
            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }
            @Override
            public void onProgress(long curLength, long totalLength) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeLong(curLength);
                    _data.writeLong(totalLength);
                    // Flags 0 makes the call wait for the reply, and readException rethrows an
                    // exception the remote side wrote instead of writeNoException.
                    boolean _status = mRemote.transact(Stub.TRANSACTION_onProgress, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().onProgress(curLength, totalLength);
                        return;
                    }
                    _reply.readException();
                }
                finally {
                    // Both parcels go back to the pool even when transact or readException throws.
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
        /**
         * Sets the fallback once: a null impl with none set returns false, and any call after one
         * is set throws.
         */
        public static boolean setDefaultImpl(IOnFileDownloadProgress impl) {
            if (Proxy.sDefaultImpl == null && impl != null) {
                Proxy.sDefaultImpl = impl;
                return true;
            } else if (Proxy.sDefaultImpl != null) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            }
            return false;
        }
        public static IOnFileDownloadProgress getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }
    }
    /**
     * No-op implementation with no binder, usable as the fallback given to setDefaultImpl.
     */
    class Default implements IOnFileDownloadProgress {
        @Override
        public void onProgress(long curLength, long totalLength) throws RemoteException {
        }
        @Override
        public IBinder asBinder() {
            return null;
        }
    }
}
