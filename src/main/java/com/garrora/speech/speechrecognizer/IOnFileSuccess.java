/*
 * Carries file-state callbacks across processes over Binder in the standard AIDL shape: an init
 * notice with an int, a success notice and a failure notice. Proxy writes the interface token and
 * any argument, then calls transact with codes 1, 2 or 3; Stub's onTransact checks the token,
 * reads the argument and calls the matching method on the implementing object. asInterface returns
 * the object itself for a binder in the same process and wraps remote binders in a Proxy. Each
 * call blocks until the other side replies, and any exception reported there is rethrown locally.
 */
package com.garrora.speech.speechrecognizer;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IOnFileSuccess extends IInterface {
    void onFileInit(int value) throws RemoteException;

    void onFileSuccess() throws RemoteException;

    void onFileFail() throws RemoteException;

    public static abstract class Stub extends Binder implements IOnFileSuccess {
        private static final String DESCRIPTOR = "com.garrora.speech.speechrecognizer.IOnFileSuccess";
        /**
         * These codes must match those Proxy passes to transact: 1 for onFileInit, 2 for
         * onFileSuccess, 3 for onFileFail.
         */
        static final int TRANSACTION_onFileInit = 1;
        static final int TRANSACTION_onFileSuccess = 2;
        static final int TRANSACTION_onFileFail = 3;

        public Stub() {
            this.attachInterface(this, "com.garrora.speech.speechrecognizer.IOnFileSuccess");
        }

        public static IOnFileSuccess asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            } else {
                IInterface localInterface = binder.queryLocalInterface("com.garrora.speech.speechrecognizer.IOnFileSuccess");
                // The instanceof check keeps a local object of another interface type from being
                // cast; such a binder is wrapped in a Proxy instead.
                return localInterface != null && localInterface instanceof IOnFileSuccess ? (IOnFileSuccess)localInterface : new IOnFileSuccess.Stub.Proxy(binder);
            }
        }

        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch(code) {
                case 1:
                    data.enforceInterface("com.garrora.speech.speechrecognizer.IOnFileSuccess");
                    // Only onFileInit carries data, a single int; codes 2 and 3 read nothing after
                    // the token.
                    int value = data.readInt();
                    this.onFileInit(value);
                    reply.writeNoException();
                    return true;
                case 2:
                    // Each case checks the token before dispatching, so a parcel meant for another
                    // interface raises SecurityException instead of reaching the callback.
                    data.enforceInterface("com.garrora.speech.speechrecognizer.IOnFileSuccess");
                    this.onFileSuccess();
                    reply.writeNoException();
                    return true;
                case 3:
                    data.enforceInterface("com.garrora.speech.speechrecognizer.IOnFileSuccess");
                    this.onFileFail();
                    reply.writeNoException();
                    return true;
                // Binder's interface-descriptor query code, answered with the descriptor string.
                case 1598968902:
                    reply.writeString("com.garrora.speech.speechrecognizer.IOnFileSuccess");
                    return true;
                default:
                    // Unknown codes go to Binder's default handling.
                    return super.onTransact(code, data, reply, flags);
            }
        }

        public IBinder asBinder() {
            return this;
        }

        private static class Proxy implements IOnFileSuccess {
            private IBinder mRemote;

            Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            public IBinder asBinder() {
                return this.mRemote;
            }

            public void onFileInit(int value) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken("com.garrora.speech.speechrecognizer.IOnFileSuccess");
                    data.writeInt(value);
                    // Flag 0 makes the call blocking; readException rethrows any exception the
                    // receiver reported.
                    this.mRemote.transact(1, data, reply, 0);
                    reply.readException();
                } finally {
                    // Both parcels are recycled in finally, even when transact throws.
                    reply.recycle();
                    data.recycle();
                }

            }

            public void onFileSuccess() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken("com.garrora.speech.speechrecognizer.IOnFileSuccess");
                    // No arguments follow the token; the code alone tells the receiver which
                    // callback to run.
                    this.mRemote.transact(2, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }

            }

            public void onFileFail() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken("com.garrora.speech.speechrecognizer.IOnFileSuccess");
                    // Failure uses code 3; success and failure differ only in this number.
                    this.mRemote.transact(3, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }

            }

            public String getInterfaceDescriptor() {
                return "com.garrora.speech.speechrecognizer.IOnFileSuccess";
            }
        }
    }
}
