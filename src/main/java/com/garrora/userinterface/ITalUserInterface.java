/*
 * Binder interface exposing one remote call, getUserInfo, which returns a string. A service
 * subclasses Stub, implements getUserInfo and hands the Stub out as its binder; onTransact unpacks
 * incoming calls and writes the result. A client passes the IBinder it receives to asInterface: a
 * binder in the same process yields the Stub itself, and any other binder is wrapped in a Proxy
 * that marshals the call. Both sides must agree on DESCRIPTOR and the transaction code, and the
 * Proxy's write order must match the Stub's read order.
 */
package com.garrora.userinterface;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ITalUserInterface extends IInterface {

    public abstract class Stub extends Binder implements ITalUserInterface {

        /**
         * Code for the only method; Proxy sends it and onTransact matches on it, so the two must
         * stay equal.
         */
        static final int TRANSACTION_getUserInfo = IBinder.FIRST_CALL_TRANSACTION;
        private static final String DESCRIPTOR = "com.garrora.userinterface.ITalUserInterface";

        public Stub() {
            // Registers this object under DESCRIPTOR so queryLocalInterface in the same process
            // returns it and calls skip marshalling.
            attachInterface(this, DESCRIPTOR);
        }

        public static ITalUserInterface asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            // Non-null only when the binder is a local Stub; a remote binder returns null and gets
            // a Proxy.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin != null && iin instanceof ITalUserInterface) {
                return (ITalUserInterface) iin;
            }
            return new ITalUserInterface.Stub.Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION:
                    // Answers the framework's descriptor query so callers can check which
                    // interface the binder implements.
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_getUserInfo:
                    // Checks the interface token the Proxy wrote first; a mismatched token makes
                    // this throw instead of running getUserInfo.
                    data.enforceInterface(DESCRIPTOR);
                    String result = getUserInfo();
                    // The exception header has to come before the string, because Proxy calls
                    // readException before readString.
                    reply.writeNoException();
                    reply.writeString(result);
                    return true;
                default:
                    break;
            }
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements ITalUserInterface {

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
            public String getUserInfo() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_getUserInfo, _data, _reply, 0);
                    // Rethrows any exception the remote side wrote, so a failed call never returns
                    // a half-read result.
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    // Recycling in finally returns both parcels to the pool even when transact or
                    // readException throws.
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }
        }
    }

    public String getUserInfo() throws RemoteException;
}
