/*
 * Delivers speech-recognition callbacks across processes over Binder in the standard AIDL shape:
 * start of speech, a result object, volume level and recorded PCM samples. Proxy packs each call
 * into a parcel with the interface token and sends it with a code from 1 to 4; Stub's onTransact
 * checks the token, unpacks the arguments and calls the implementing object. onResult and
 * onRecordPCMData also send their argument back in the reply, so changes made by the receiver
 * reach the caller's object or array. asInterface returns the object itself in the same process
 * and wraps remote binders in a Proxy.
 */
package com.garrora.speech.speechrecognizer;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IRecogCallback extends IInterface {
    void onBeginOfSpeech() throws RemoteException;

    void onResult(ResultEntity entity) throws RemoteException;

    void onVolumeUpdate(int volume) throws RemoteException;

    void onRecordPCMData(int[] pcmData, int length) throws RemoteException;

    public static abstract class Stub extends Binder implements IRecogCallback {
        private static final String DESCRIPTOR = "com.garrora.speech.speechrecognizer.IRecogCallback";
        static final int TRANSACTION_onBeginOfSpeech = 1;
        static final int TRANSACTION_onResult = 2;
        static final int TRANSACTION_onVolumeUpdate = 3;
        /**
         * Codes 1 to 4 must match those used in Proxy's transact calls.
         */
        static final int TRANSACTION_onRecordPCMData = 4;

        public Stub() {
            this.attachInterface(this, "com.garrora.speech.speechrecognizer.IRecogCallback");
        }

        public static IRecogCallback asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            } else {
                IInterface localInterface = binder.queryLocalInterface("com.garrora.speech.speechrecognizer.IRecogCallback");
                // A local binder returns the implementation itself, so results and arrays are
                // passed by reference without parceling.
                return localInterface != null && localInterface instanceof IRecogCallback ? (IRecogCallback)localInterface : new IRecogCallback.Stub.Proxy(binder);
            }
        }

        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Reused for the volume value in case 3 and the length argument in case 4.
            int intArg;
            switch(code) {
                case 1:
                    data.enforceInterface("com.garrora.speech.speechrecognizer.IRecogCallback");
                    this.onBeginOfSpeech();
                    reply.writeNoException();
                    return true;
                case 2:
                    data.enforceInterface("com.garrora.speech.speechrecognizer.IRecogCallback");
                    ResultEntity entity;
                    // A leading int marks presence: 0 means null, otherwise the entity follows and
                    // is rebuilt by ResultEntity's CREATOR.
                    if (0 != data.readInt()) {
                        entity = ResultEntity.CREATOR.createFromParcel(data);
                    } else {
                        entity = null;
                    }

                    this.onResult(entity);
                    reply.writeNoException();
                    // Writes the entity back with flag 1, Parcelable's write-return-value flag, so
                    // the caller can read the receiver's changes.
                    if (entity != null) {
                        reply.writeInt(1);
                        entity.writeToParcel(reply, 1);
                    } else {
                        reply.writeInt(0);
                    }

                    return true;
                case 3:
                    data.enforceInterface("com.garrora.speech.speechrecognizer.IRecogCallback");
                    intArg = data.readInt();
                    this.onVolumeUpdate(intArg);
                    reply.writeNoException();
                    return true;
                case 4:
                    data.enforceInterface("com.garrora.speech.speechrecognizer.IRecogCallback");
                    // createIntArray builds a new array from the parcel, sized by the length
                    // written before the elements.
                    int[] pcmData = data.createIntArray();
                    intArg = data.readInt();
                    this.onRecordPCMData(pcmData, intArg);
                    reply.writeNoException();
                    // The possibly modified array is written back after the no-exception marker,
                    // where Proxy reads it into the caller's array.
                    reply.writeIntArray(pcmData);
                    return true;
                case 1598968902:
                    reply.writeString("com.garrora.speech.speechrecognizer.IRecogCallback");
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        public IBinder asBinder() {
            return this;
        }

        private static class Proxy implements IRecogCallback {
            private IBinder mRemote;

            Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            public IBinder asBinder() {
                return this.mRemote;
            }

            public void onBeginOfSpeech() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken("com.garrora.speech.speechrecognizer.IRecogCallback");
                    this.mRemote.transact(1, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }

            }

            public void onResult(ResultEntity entity) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken("com.garrora.speech.speechrecognizer.IRecogCallback");
                    // Mirrors Stub's presence marker: 1 then the entity, or 0 for null.
                    if (entity != null) {
                        data.writeInt(1);
                        entity.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }

                    this.mRemote.transact(2, data, reply, 0);
                    reply.readException();
                    // Stub writes 1 only when it received a non-null entity, which happens only
                    // when one was sent here, so entity is non-null whenever this branch runs.
                    if (0 != reply.readInt()) {
                        entity.readFromParcel(reply);
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }

            }

            public void onVolumeUpdate(int volume) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken("com.garrora.speech.speechrecognizer.IRecogCallback");
                    data.writeInt(volume);
                    // Volume is a single int in both directions and nothing comes back besides the
                    // exception status.
                    this.mRemote.transact(3, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }

            }

            public void onRecordPCMData(int[] pcmData, int length) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken("com.garrora.speech.speechrecognizer.IRecogCallback");
                    // The array goes first and length second, the order Stub reads them in.
                    data.writeIntArray(pcmData);
                    data.writeInt(length);
                    this.mRemote.transact(4, data, reply, 0);
                    reply.readException();
                    // Copies the returned samples into the caller's own array instead of
                    // allocating a new one.
                    reply.readIntArray(pcmData);
                } finally {
                    // Parcels are recycled in finally, even when transact or the reads throw.
                    reply.recycle();
                    data.recycle();
                }

            }

            public String getInterfaceDescriptor() {
                return "com.garrora.speech.speechrecognizer.IRecogCallback";
            }
        }
    }
}
