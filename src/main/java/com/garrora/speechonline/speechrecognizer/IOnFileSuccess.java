/*
 * Binder interface for reporting a file outcome: onFileSuccess with no data, or onFileFail with an
 * int code. Stub maps transaction codes 1 and 2 to these calls in the receiving process, and Proxy
 * writes the interface token and code into a Parcel and sends it to a remote binder. asInterface
 * returns the local object when the binder lives in the same process and a Proxy otherwise. A
 * fallback set through setDefaultImpl receives calls that the remote side does not handle.
 */
package com.garrora.speechonline.speechrecognizer;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IOnFileSuccess extends IInterface {
    void onFileSuccess() throws RemoteException;

    void onFileFail(int code) throws RemoteException;

    abstract class Stub extends Binder implements IOnFileSuccess {
        /**
         * Codes must match between Stub and Proxy; renumbering one side sends calls to the wrong
         * method.
         */
        static final int TRANSACTION_onFileSuccess = 1;
        static final int TRANSACTION_onFileFail = 2;
        /**
         * Written by Proxy and checked by enforceInterface before each call is dispatched.
         */
        private static final String DESCRIPTOR = "com.garrora.speechonline.speechrecognizer.IOnFileSuccess";

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        public static IOnFileSuccess asInterface(IBinder obj) {
            if ((obj == null)) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof IOnFileSuccess))) {
                return ((IOnFileSuccess) iin);
            }
            return new IOnFileSuccess.Stub.Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION:
                    // Answers the framework's descriptor query without any interface check.
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_onFileSuccess:
                    data.enforceInterface(DESCRIPTOR);
                    this.onFileSuccess();
                    reply.writeNoException();
                    return true;
                case TRANSACTION_onFileFail:
                    // Reads the single int failure code that Proxy.onFileFail writes after the
                    // token.
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0;
                    _arg0 = data.readInt();
                    this.onFileFail(_arg0);
                    reply.writeNoException();
                    return true;
            }
            return super.onTransact(code, data, reply, flags);
        }

        /**
         * Accepts the first non-null fallback; a null impl with none set returns false, and any
         * later call throws IllegalStateException.
         */
        public static boolean setDefaultImpl(IOnFileSuccess impl) {
            if (IOnFileSuccess.Stub.Proxy.sDefaultImpl == null && impl != null) {
                IOnFileSuccess.Stub.Proxy.sDefaultImpl = impl;
                return true;
            } else if (IOnFileSuccess.Stub.Proxy.sDefaultImpl != null) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            }
            return false;
        }

        public static IOnFileSuccess getDefaultImpl() {
            return IOnFileSuccess.Stub.Proxy.sDefaultImpl;
        }

        private static class Proxy implements IOnFileSuccess {
            /**
             * Shared by both Proxy methods as the fallback when transact returns false; set at
             * most once.
             */
            public static IOnFileSuccess sDefaultImpl;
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
            public void onFileSuccess() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Flags 0 waits for the reply; readException then rethrows an exception
                    // written by the remote side instead of returning normally.
                    boolean _status = mRemote.transact(IOnFileSuccess.Stub.TRANSACTION_onFileSuccess, _data, _reply, 0);
                    // When transact reports the code unhandled, the fallback gets the call and the
                    // empty reply is not read.
                    if (!_status && IOnFileSuccess.Stub.getDefaultImpl() != null) {
                        IOnFileSuccess.Stub.getDefaultImpl().onFileSuccess();
                        return;
                    }
                    _reply.readException();
                } finally {
                    // Parcels are recycled even when the call throws.
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onFileFail(int code) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // The failure code goes after the interface token, the order onTransact reads
                    // it.
                    _data.writeInt(code);
                    boolean _status = mRemote.transact(IOnFileSuccess.Stub.TRANSACTION_onFileFail, _data, _reply, 0);
                    if (!_status && IOnFileSuccess.Stub.getDefaultImpl() != null) {
                        IOnFileSuccess.Stub.getDefaultImpl().onFileFail(code);
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }

    /**
     * No-op implementation with no binder, usable as the setDefaultImpl fallback.
     */
    class Default implements IOnFileSuccess {
        @Override
        public void onFileSuccess() throws RemoteException {
        }

        @Override
        public void onFileFail(int code) throws RemoteException {
        }

        @Override
        public IBinder asBinder() {
            return null;
        }
    }
}
