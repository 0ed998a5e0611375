/*
 * Carries download progress callbacks across processes over Binder in the standard AIDL shape.
 * Proxy is the sending side: it writes the interface token and two longs, calls transact with code
 * 1 and waits for the reply. Stub is the receiving side: onTransact checks the token, reads the
 * two longs in the same order and passes them to the implementing object's onProgress. asInterface
 * returns the object itself when the binder lives in the same process and wraps it in a Proxy
 * otherwise.
 */
package com.garrora.speech.speechrecognizer;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IOnFileDownloadProgress extends IInterface {
    void onProgress(long progress, long total) throws RemoteException;

    public static abstract class Stub extends Binder implements IOnFileDownloadProgress {
        private static final String DESCRIPTOR = "com.garrora.speech.speechrecognizer.IOnFileDownloadProgress";
        /**
         * Must equal the code Proxy passes to transact, or onTransact falls through to the default
         * branch.
         */
        static final int TRANSACTION_onProgress = 1;

        public Stub() {
            this.attachInterface(this, "com.garrora.speech.speechrecognizer.IOnFileDownloadProgress");
        }

        public static IOnFileDownloadProgress asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            } else {
                IInterface localInterface = binder.queryLocalInterface("com.garrora.speech.speechrecognizer.IOnFileDownloadProgress");
                // A same-process binder hands back the implementation directly, so calls skip
                // parceling entirely.
                return localInterface != null && localInterface instanceof IOnFileDownloadProgress ? (IOnFileDownloadProgress)localInterface : new IOnFileDownloadProgress.Stub.Proxy(binder);
            }
        }

        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch(code) {
                case 1:
                    // enforceInterface throws SecurityException when the caller's token names a
                    // different interface.
                    data.enforceInterface("com.garrora.speech.speechrecognizer.IOnFileDownloadProgress");
                    // Reads progress, then total, matching the order Proxy writes them; swapping
                    // one side would swap the values.
                    long progress = data.readLong();
                    long total = data.readLong();
                    this.onProgress(progress, total);
                    reply.writeNoException();
                    return true;
                // Binder's interface-descriptor query code; the descriptor is returned without
                // calling onProgress.
                case 1598968902:
                    reply.writeString("com.garrora.speech.speechrecognizer.IOnFileDownloadProgress");
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        public IBinder asBinder() {
            return this;
        }

        private static class Proxy implements IOnFileDownloadProgress {
            private IBinder mRemote;

            Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            public IBinder asBinder() {
                return this.mRemote;
            }

            public void onProgress(long progress, long total) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken("com.garrora.speech.speechrecognizer.IOnFileDownloadProgress");
                    data.writeLong(progress);
                    data.writeLong(total);
                    // Flag 0 makes this a blocking two-way call; readException rethrows any
                    // exception the remote side reported.
                    this.mRemote.transact(1, data, reply, 0);
                    reply.readException();
                } finally {
                    // Recycling in finally returns both parcels to the pool even when transact
                    // throws.
                    reply.recycle();
                    data.recycle();
                }

            }

            public String getInterfaceDescriptor() {
                return "com.garrora.speech.speechrecognizer.IOnFileDownloadProgress";
            }
        }
    }
}
