/*
 * Binder interface for speech recognition callbacks: start of speech, a ResultOnlineEntity result,
 * and an int volume level. Stub in the receiving process checks the interface token and then
 * dispatches transaction codes 1 to 3 to these methods, while Proxy turns each call into a
 * synchronous transaction on a remote binder. The result travels both ways: it is parceled behind
 * a presence flag, and after the receiver's onResult returns, its possibly changed state is
 * written back and read into the caller's object. asInterface picks the local object or a Proxy,
 * and setDefaultImpl registers a fallback for unhandled transactions.
 */
package com.garrora.speechonline.speechrecognizer;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IRecogCallback extends IInterface {
    void onBeginOfSpeech() throws RemoteException;

    void onResult(ResultOnlineEntity result) throws RemoteException;

    void onVolumeUpdate(int volume) throws RemoteException;

    abstract class Stub extends Binder implements IRecogCallback {
        /**
         * Codes shared by Stub and Proxy, one per method; they must match on both sides.
         */
        static final int TRANSACTION_onBeginOfSpeech = 1;
        static final int TRANSACTION_onResult = 2;
        static final int TRANSACTION_onVolumeUpdate = 3;
        private static final String DESCRIPTOR = "com.garrora.speechonline.speechrecognizer.IRecogCallback";

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns the same-process object directly so calls skip parceling, or wraps a remote
         * binder in a new Proxy; null gives null.
         */
        public static IRecogCallback asInterface(IBinder obj) {
            if ((obj == null)) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof IRecogCallback))) {
                return ((IRecogCallback) iin);
            }
            return new IRecogCallback.Stub.Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                // Descriptor query from the framework, answered without checking the token.
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_onBeginOfSpeech: {
                    data.enforceInterface(DESCRIPTOR);
                    this.onBeginOfSpeech();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onResult: {
                    data.enforceInterface(DESCRIPTOR);
                    ResultOnlineEntity _arg0;
                    // The leading int marks whether an entity follows: 0 means the caller passed
                    // null.
                    if ((0 != data.readInt())) {
                        _arg0 = ResultOnlineEntity.CREATOR.createFromParcel(data);
                    } else {
                        _arg0 = null;
                    }
                    this.onResult(_arg0);
                    reply.writeNoException();
                    // The entity is written back after the call so changes made by onResult reach
                    // the caller; PARCELABLE_WRITE_RETURN_VALUE marks it as a return value.
                    if ((_arg0 != null)) {
                        reply.writeInt(1);
                        _arg0.writeToParcel(reply, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }
                case TRANSACTION_onVolumeUpdate: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0;
                    _arg0 = data.readInt();
                    this.onVolumeUpdate(_arg0);
                    reply.writeNoException();
                    return true;
                }
            }
            return super.onTransact(code, data, reply, flags);
        }

        /**
         * Accepts the first non-null fallback; a null impl with none set returns false, and any
         * call once one exists throws.
         */
        public static boolean setDefaultImpl(IRecogCallback impl) {
            if (IRecogCallback.Stub.Proxy.sDefaultImpl == null && impl != null) {
                IRecogCallback.Stub.Proxy.sDefaultImpl = impl;
                return true;
            } else if (IRecogCallback.Stub.Proxy.sDefaultImpl != null) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            }
            return false;
        }

        public static IRecogCallback getDefaultImpl() {
            return IRecogCallback.Stub.Proxy.sDefaultImpl;
        }

        private static class Proxy implements IRecogCallback {
            /**
             * Fallback used by every Proxy method when transact returns false.
             */
            public static IRecogCallback sDefaultImpl;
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
            public void onBeginOfSpeech() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Flags 0 makes the call wait for the remote method to return.
                    boolean _status = mRemote.transact(IRecogCallback.Stub.TRANSACTION_onBeginOfSpeech, _data, _reply, 0);
                    if (!_status && IRecogCallback.Stub.getDefaultImpl() != null) {
                        IRecogCallback.Stub.getDefaultImpl().onBeginOfSpeech();
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onResult(ResultOnlineEntity result) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Same presence flag that onTransact reads before creating the entity.
                    if ((result != null)) {
                        _data.writeInt(1);
                        result.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    boolean _status = mRemote.transact(IRecogCallback.Stub.TRANSACTION_onResult, _data, _reply, 0);
                    // On an unhandled code the fallback receives the original object, so no
                    // write-back is read.
                    if (!_status && IRecogCallback.Stub.getDefaultImpl() != null) {
                        IRecogCallback.Stub.getDefaultImpl().onResult(result);
                        return;
                    }
                    _reply.readException();
                    // Copies the receiver's updated entity back into result, giving the parameter
                    // in-and-out behaviour.
                    if ((0 != _reply.readInt())) {
                        result.readFromParcel(_reply);
                    }
                } finally {
                    // Recycling happens on every exit, including the fallback return and thrown
                    // exceptions.
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onVolumeUpdate(int volume) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Volume is the only argument after the token, read by onTransact with
                    // readInt.
                    _data.writeInt(volume);
                    boolean _status = mRemote.transact(IRecogCallback.Stub.TRANSACTION_onVolumeUpdate, _data, _reply, 0);
                    if (!_status && IRecogCallback.Stub.getDefaultImpl() != null) {
                        IRecogCallback.Stub.getDefaultImpl().onVolumeUpdate(volume);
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
     * No-op implementation without a binder, usable as the setDefaultImpl fallback.
     */
    class Default implements IRecogCallback {
        @Override
        public void onBeginOfSpeech() throws RemoteException {
        }

        @Override
        public void onResult(ResultOnlineEntity result) throws RemoteException {
        }

        public void onVolumeUpdate(int volume) throws RemoteException {
        }

        @Override
        public IBinder asBinder() {
            return null;
        }
    }
}
