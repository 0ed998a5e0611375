/*
 * Declares the Binder contract through which a client drives a speech recognizer, whether it runs
 * in another process or in the same one. A caller turns an IBinder into this interface with
 * Stub.asInterface, which returns the local object when one is attached and otherwise a Proxy. The
 * Proxy packs each call's arguments into a Parcel and sends it with a numeric transaction code; on
 * the serving side Stub.onTransact reads them back in the same order and calls the concrete
 * implementation. Callbacks travel as binders, and calls the remote side does not handle can fall
 * back to a single static default implementation.
 */
package com.garrora.speechonline.speechrecognizer;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Every method may throw RemoteException, because a call through the Proxy can fail in transport
 * or rethrow an exception raised by the remote implementation.
 */
public interface ISpeechRecogInterface extends IInterface {
    /**
     * Arguments go over the wire in declaration order: the language int, two strings, both
     * booleans as ints 1 or 0, then the callback as a binder, or null when no callback is given.
     */
    void initSpeech(final int language, final String method, final String businessId, final boolean isUseOnline, final boolean isDebug, final IOnFileSuccess callback) throws RemoteException;
    
    /**
     * The param entity is sent in and written back in the reply, so a Proxy caller's object can be
     * updated in place by the remote side.
     */
    void startRecog(final SpeechOnlineParamEntity param, final IRecogCallback listener) throws RemoteException;
    
    void setProgressListener(final IOnFileDownloadProgress progressListener) throws RemoteException;
    
    void cancel() throws RemoteException;
    
    void stop() throws RemoteException;
    
    boolean isRecogOfflineSuccess() throws RemoteException;
    
    boolean isOfflineFail() throws RemoteException;
    
    boolean isOfflineSuccess() throws RemoteException;
    
    void setPause(final boolean pause) throws RemoteException;
    
    void reSubmit() throws RemoteException;
    
    /**
     * Both the array and readSize are sent; the whole array crosses the process boundary whatever
     * readSize says.
     */
    void transferData(final byte[] pcmdata, final int readSize) throws RemoteException;
    
    /**
     * Server-side base class: a service subclasses Stub, implements the interface methods, and
     * hands the Stub out as its IBinder.
     */
    abstract class Stub extends Binder implements ISpeechRecogInterface {
        /**
         * Both sides must use this same string, since each incoming call checks it with
         * enforceInterface; the code below repeats it as a literal rather than using this field.
         */
        private static final String DESCRIPTOR = "com.garrora.speechonline.speechrecognizer.ISpeechRecogInterface";
        /**
         * The switch in onTransact and the Proxy calls use literal numbers 1 to 11 that match
         * these constants, so renumbering a method means changing all three places together.
         */
        static final int TRANSACTION_initSpeech = 1;
        static final int TRANSACTION_startRecog = 2;
        static final int TRANSACTION_setProgressListener = 3;
        static final int TRANSACTION_cancel = 4;
        static final int TRANSACTION_stop = 5;
        static final int TRANSACTION_isRecogOfflineSuccess = 6;
        static final int TRANSACTION_isOfflineFail = 7;
        static final int TRANSACTION_isOfflineSuccess = 8;
        static final int TRANSACTION_setPause = 9;
        static final int TRANSACTION_reSubmit = 10;
        static final int TRANSACTION_transferData = 11;
        
        public Stub() {
            // Attaching the interface lets queryLocalInterface on this binder return the Stub
            // itself, which is how asInterface skips Parcel marshalling for callers in the same
            // process.
            this.attachInterface((IInterface)this, "com.garrora.speechonline.speechrecognizer.ISpeechRecogInterface");
        }
        
        /**
         * Returns null for a null binder, the object itself when the binder carries a local
         * ISpeechRecogInterface, and otherwise a new Proxy that forwards every call over the
         * binder.
         */
        public static ISpeechRecogInterface asInterface(final IBinder binder) {
            if (binder == null) {
                return null;
            }
            final IInterface queryLocalInterface = binder.queryLocalInterface("com.garrora.speechonline.speechrecognizer.ISpeechRecogInterface");
            if (queryLocalInterface != null && queryLocalInterface instanceof ISpeechRecogInterface) {
                return (ISpeechRecogInterface)queryLocalInterface;
            }
            return new Proxy(binder);
        }
        
        /**
         * The default can be set at most once: a second call after a non-null value was stored
         * throws, while passing null stores nothing and returns false.
         */
        public static boolean setDefaultImpl(final ISpeechRecogInterface impl) {
            if (Proxy.sDefaultImpl != null) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            }
            if (impl != null) {
                Proxy.sDefaultImpl = impl;
                return true;
            }
            return false;
        }
        
        public static ISpeechRecogInterface getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }
        
        public IBinder asBinder() {
            return (IBinder)this;
        }
        
        /**
         * Each case checks the interface token, reads the arguments in the order the Proxy wrote
         * them, calls the implementation, and writes a no-exception marker before any return
         * value.
         */
        public boolean onTransact(final int code, final Parcel data, final Parcel reply, final int flags) throws RemoteException {
            switch (code) {
                // This code is answered with the descriptor string only; it runs no
                // enforceInterface check and calls no implementation method.
                case 1598968902: {
                    reply.writeString("com.garrora.speechonline.speechrecognizer.ISpeechRecogInterface");
                    return true;
                }
                case 11: {
                    data.enforceInterface("com.garrora.speechonline.speechrecognizer.ISpeechRecogInterface");
                    // createByteArray reads the length-prefixed array written by writeByteArray,
                    // and only then is readSize read, matching the Proxy's write order.
                    this.transferData(data.createByteArray(), data.readInt());
                    reply.writeNoException();
                    return true;
                }
                case 10: {
                    data.enforceInterface("com.garrora.speechonline.speechrecognizer.ISpeechRecogInterface");
                    this.reSubmit();
                    reply.writeNoException();
                    return true;
                }
                case 9: {
                    data.enforceInterface("com.garrora.speechonline.speechrecognizer.ISpeechRecogInterface");
                    // Booleans are carried as ints; any non-zero value counts as true.
                    this.setPause(data.readInt() != 0);
                    reply.writeNoException();
                    return true;
                }
                case 8: {
                    data.enforceInterface("com.garrora.speechonline.speechrecognizer.ISpeechRecogInterface");
                    // The result is written after writeNoException, since the Proxy calls
                    // readException before it reads the int.
                    final boolean offlineSuccess = this.isOfflineSuccess();
                    reply.writeNoException();
                    reply.writeInt(offlineSuccess ? 1 : 0);
                    return true;
                }
                case 7: {
                    data.enforceInterface("com.garrora.speechonline.speechrecognizer.ISpeechRecogInterface");
                    final boolean offlineFail = this.isOfflineFail();
                    reply.writeNoException();
                    reply.writeInt(offlineFail ? 1 : 0);
                    return true;
                }
                case 6: {
                    data.enforceInterface("com.garrora.speechonline.speechrecognizer.ISpeechRecogInterface");
                    final boolean recogOfflineSuccess = this.isRecogOfflineSuccess();
                    reply.writeNoException();
                    reply.writeInt(recogOfflineSuccess ? 1 : 0);
                    return true;
                }
                case 5: {
                    data.enforceInterface("com.garrora.speechonline.speechrecognizer.ISpeechRecogInterface");
                    this.stop();
                    reply.writeNoException();
                    return true;
                }
                case 4: {
                    data.enforceInterface("com.garrora.speechonline.speechrecognizer.ISpeechRecogInterface");
                    this.cancel();
                    reply.writeNoException();
                    return true;
                }
                case 3: {
                    data.enforceInterface("com.garrora.speechonline.speechrecognizer.ISpeechRecogInterface");
                    // The binder is wrapped as a listener interface so the implementation can call
                    // back into the client process.
                    this.setProgressListener(IOnFileDownloadProgress.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                }
                case 2: {
                    data.enforceInterface("com.garrora.speechonline.speechrecognizer.ISpeechRecogInterface");
                    SpeechOnlineParamEntity speechOnlineParamEntity;
                    // A leading 0 means the caller passed null; 1 means a full entity follows in
                    // the Parcel.
                    if (data.readInt() != 0) {
                        speechOnlineParamEntity = SpeechOnlineParamEntity.CREATOR.createFromParcel(data);
                    }
                    else {
                        speechOnlineParamEntity = null;
                    }
                    this.startRecog(speechOnlineParamEntity, IRecogCallback.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    // The entity is written back with flag 1, the return-value flag, after a 1 or
                    // 0 presence marker the Proxy reads to decide whether to refresh its own
                    // object.
                    if (speechOnlineParamEntity != null) {
                        reply.writeInt(1);
                        speechOnlineParamEntity.writeToParcel(reply, 1);
                        return true;
                    }
                    reply.writeInt(0);
                    return true;
                }
                case 1: {
                    data.enforceInterface("com.garrora.speechonline.speechrecognizer.ISpeechRecogInterface");
                    // The six values are read as int, string, string, int, int, binder; any change
                    // to the Proxy's write order has to be mirrored here.
                    this.initSpeech(data.readInt(), data.readString(), data.readString(), data.readInt() != 0, data.readInt() != 0, IOnFileSuccess.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                }
                default: {
                    // Unknown codes go to Binder.onTransact, whose result tells the caller whether
                    // the transaction was handled.
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }
        
        private static class Proxy implements ISpeechRecogInterface {
            /**
             * Static and shared by all proxies of this interface; it is set through
             * Stub.setDefaultImpl and read through Stub.getDefaultImpl.
             */
            public static ISpeechRecogInterface sDefaultImpl;
            private IBinder mRemote;
            
            Proxy(final IBinder mRemote) {
                this.mRemote = mRemote;
            }
            
            public IBinder asBinder() {
                return this.mRemote;
            }
            
            public String getInterfaceDescriptor() {
                return "com.garrora.speechonline.speechrecognizer.ISpeechRecogInterface";
            }
            
            public void initSpeech(final int language, final String method, final String businessId, final boolean isUseOnline, final boolean isDebug, final IOnFileSuccess onFileSuccess) throws RemoteException {
                // Parcels come from a pool; the finally block recycles both so they are returned
                // even when transact or readException throws.
                final Parcel data = Parcel.obtain();
                final Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.garrora.speechonline.speechrecognizer.ISpeechRecogInterface");
                    data.writeInt(language);
                    data.writeString(method);
                    data.writeString(businessId);
                    data.writeInt(isUseOnline ? 1 : 0);
                    data.writeInt(isDebug ? 1 : 0);
                    IBinder asBinder;
                    if (onFileSuccess != null) {
                        asBinder = onFileSuccess.asBinder();
                    }
                    else {
                        asBinder = null;
                    }
                    data.writeStrongBinder(asBinder);
                    // When transact returns false and a default implementation is set, the call is
                    // re-run on that default and the reply is not read; if no default is set, the
                    // reply is read as usual.
                    if (!this.mRemote.transact(1, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().initSpeech(language, method, businessId, isUseOnline, isDebug, onFileSuccess);
                        return;
                    }
                    // Rethrows any exception the remote implementation recorded with its reply, so
                    // remote failures surface here.
                    reply.readException();
                }
                finally {
                    reply.recycle();
                    data.recycle();
                }
            }
            
            public void startRecog(SpeechOnlineParamEntity speechOnlineParamEntity, final IRecogCallback recogCallback) throws RemoteException {
                final Parcel data = Parcel.obtain();
                final Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.garrora.speechonline.speechrecognizer.ISpeechRecogInterface");
                    // The 1 or 0 marker lets the Stub tell a real entity from null before it tries
                    // to unparcel one.
                    if (speechOnlineParamEntity != null) {
                        data.writeInt(1);
                        speechOnlineParamEntity.writeToParcel(data, 0);
                    }
                    else {
                        data.writeInt(0);
                    }
                    IBinder asBinder;
                    if (recogCallback != null) {
                        asBinder = recogCallback.asBinder();
                    }
                    else {
                        asBinder = null;
                    }
                    data.writeStrongBinder(asBinder);
                    // Here the fallback sits in an if/else rather than returning early, so the
                    // reply-reading branch runs only when the remote side handled the call or no
                    // default exists.
                    if (!this.mRemote.transact(2, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().startRecog(speechOnlineParamEntity, recogCallback);
                    }
                    else {
                        reply.readException();
                        // A non-zero marker means the remote side wrote the entity back, and
                        // readFromParcel copies those fields into the caller's own object.
                        if (reply.readInt() != 0) {
                            speechOnlineParamEntity.readFromParcel(reply);
                        }
                    }
                }
                finally {
                    reply.recycle();
                    data.recycle();
                }
            }
            
            public void setProgressListener(final IOnFileDownloadProgress onFileDownloadProgress) throws RemoteException {
                final Parcel data = Parcel.obtain();
                final Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.garrora.speechonline.speechrecognizer.ISpeechRecogInterface");
                    IBinder asBinder;
                    if (onFileDownloadProgress != null) {
                        asBinder = onFileDownloadProgress.asBinder();
                    }
                    else {
                        asBinder = null;
                    }
                    data.writeStrongBinder(asBinder);
                    if (!this.mRemote.transact(3, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().setProgressListener(onFileDownloadProgress);
                        return;
                    }
                    reply.readException();
                }
                finally {
                    reply.recycle();
                    data.recycle();
                }
            }
            
            public void cancel() throws RemoteException {
                final Parcel data = Parcel.obtain();
                final Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.garrora.speechonline.speechrecognizer.ISpeechRecogInterface");
                    if (!this.mRemote.transact(4, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().cancel();
                        return;
                    }
                    reply.readException();
                }
                finally {
                    reply.recycle();
                    data.recycle();
                }
            }
            
            public void stop() throws RemoteException {
                final Parcel data = Parcel.obtain();
                final Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.garrora.speechonline.speechrecognizer.ISpeechRecogInterface");
                    if (!this.mRemote.transact(5, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().stop();
                        return;
                    }
                    reply.readException();
                }
                finally {
                    reply.recycle();
                    data.recycle();
                }
            }
            
            public boolean isRecogOfflineSuccess() throws RemoteException {
                final Parcel data = Parcel.obtain();
                final Parcel reply = Parcel.obtain();
                // Stays false unless the reply's int is non-zero, so a 0 from the Stub maps to
                // false.
                boolean result = false;
                try {
                    data.writeInterfaceToken("com.garrora.speechonline.speechrecognizer.ISpeechRecogInterface");
                    if (!this.mRemote.transact(6, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().isRecogOfflineSuccess();
                    }
                    reply.readException();
                    if (reply.readInt() != 0) {
                        result = true;
                    }
                    return result;
                }
                finally {
                    reply.recycle();
                    data.recycle();
                }
            }
            
            public boolean isOfflineFail() throws RemoteException {
                final Parcel data = Parcel.obtain();
                final Parcel reply = Parcel.obtain();
                boolean result = false;
                try {
                    data.writeInterfaceToken("com.garrora.speechonline.speechrecognizer.ISpeechRecogInterface");
                    if (!this.mRemote.transact(7, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().isOfflineFail();
                    }
                    reply.readException();
                    if (reply.readInt() != 0) {
                        result = true;
                    }
                    return result;
                }
                finally {
                    reply.recycle();
                    data.recycle();
                }
            }
            
            public boolean isOfflineSuccess() throws RemoteException {
                final Parcel data = Parcel.obtain();
                final Parcel reply = Parcel.obtain();
                boolean result = false;
                try {
                    data.writeInterfaceToken("com.garrora.speechonline.speechrecognizer.ISpeechRecogInterface");
                    if (!this.mRemote.transact(8, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().isOfflineSuccess();
                    }
                    reply.readException();
                    if (reply.readInt() != 0) {
                        result = true;
                    }
                    return result;
                }
                finally {
                    reply.recycle();
                    data.recycle();
                }
            }
            
            public void setPause(final boolean pause) throws RemoteException {
                final Parcel data = Parcel.obtain();
                final Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.garrora.speechonline.speechrecognizer.ISpeechRecogInterface");
                    data.writeInt(pause ? 1 : 0);
                    if (!this.mRemote.transact(9, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().setPause(pause);
                        return;
                    }
                    reply.readException();
                }
                finally {
                    reply.recycle();
                    data.recycle();
                }
            }
            
            public void reSubmit() throws RemoteException {
                final Parcel data = Parcel.obtain();
                final Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.garrora.speechonline.speechrecognizer.ISpeechRecogInterface");
                    if (!this.mRemote.transact(10, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().reSubmit();
                        return;
                    }
                    reply.readException();
                }
                finally {
                    reply.recycle();
                    data.recycle();
                }
            }
            
            public void transferData(final byte[] pcmdata, final int readSize) throws RemoteException {
                final Parcel data = Parcel.obtain();
                final Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.garrora.speechonline.speechrecognizer.ISpeechRecogInterface");
                    // writeByteArray sends the full array with its length, so a 3200-byte buffer
                    // with readSize 1600 still transfers 3200 bytes; readSize goes after it as a
                    // separate int.
                    data.writeByteArray(pcmdata);
                    data.writeInt(readSize);
                    if (!this.mRemote.transact(11, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().transferData(pcmdata, readSize);
                        return;
                    }
                    reply.readException();
                }
                finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
    
    /**
     * Implementation with no behaviour: void methods do nothing, queries return false and asBinder
     * returns null. An instance of it can be passed to setDefaultImpl.
     */
    class Default implements ISpeechRecogInterface
    {
        public IBinder asBinder() {
            return null;
        }
        
        public void initSpeech(final int language, final String method, final String businessId, final boolean isUseOnline, final boolean isDebug, final IOnFileSuccess onFileSuccess) throws RemoteException {
        }
        
        public void startRecog(final SpeechOnlineParamEntity speechOnlineParamEntity, final IRecogCallback recogCallback) throws RemoteException {
        }
        
        public void setProgressListener(final IOnFileDownloadProgress onFileDownloadProgress) throws RemoteException {
        }
        
        public void cancel() throws RemoteException {
        }
        
        public void stop() throws RemoteException {
        }
        
        /**
         * Each boolean query in Default answers false.
         */
        public boolean isRecogOfflineSuccess() throws RemoteException {
            return false;
        }
        
        public boolean isOfflineFail() throws RemoteException {
            return false;
        }
        
        public boolean isOfflineSuccess() throws RemoteException {
            return false;
        }
        
        public void setPause(final boolean pause) throws RemoteException {
        }
        
        public void reSubmit() throws RemoteException {
        }
        
        public void transferData(final byte[] pcmdata, final int readSize) throws RemoteException {
        }
    }
}
