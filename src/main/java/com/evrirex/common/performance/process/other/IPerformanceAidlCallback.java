/*
 * The Java form of the AIDL interface IPerformanceAidlCallback.aidl, as the aidl tool makes it.
 */
package com.evrirex.common.performance.process.other;

/**
 * Implemented in each process that samples performance (PerformanceClient) and registered with
 * PerformanceService, which calls it to sync, start, label and stop the current task.
 */
public interface IPerformanceAidlCallback extends android.os.IInterface {

    /** Local-side IPC implementation stub class. */
    public static abstract class Stub extends android.os.Binder implements IPerformanceAidlCallback {
        private static final java.lang.String DESCRIPTOR = "com.evrirex.common.performance.process.other.IPerformanceAidlCallback";

        /** Construct the stub and attach it to the interface. */
        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Cast an IBinder object into an IPerformanceAidlCallback, generating a proxy if needed.
         */
        public static IPerformanceAidlCallback asInterface(android.os.IBinder obj) {
            if (obj == null) {
                return null;
            }
            android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof IPerformanceAidlCallback) {
                return (IPerformanceAidlCallback) iin;
            }
            return new Stub.Proxy(obj);
        }

        @Override
        public android.os.IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException {
            java.lang.String descriptor = DESCRIPTOR;
            switch (code) {
                case INTERFACE_TRANSACTION: {
                    reply.writeString(descriptor);
                    return true;
                }
                case TRANSACTION_replyMessage: {
                    data.enforceInterface(descriptor);
                    java.lang.String _arg0 = data.readString();
                    this.replyMessage(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onTaskStatusSync: {
                    data.enforceInterface(descriptor);
                    java.lang.String _arg0 = data.readString();
                    java.lang.String _arg1 = data.readString();
                    java.lang.String _arg2 = data.readString();
                    java.lang.String _arg3 = data.readString();
                    this.onTaskStatusSync(_arg0, _arg1, _arg2, _arg3);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_startSampling: {
                    data.enforceInterface(descriptor);
                    java.lang.String _arg0 = data.readString();
                    java.lang.String _arg1 = data.readString();
                    java.lang.String _arg2 = data.readString();
                    this.startSampling(_arg0, _arg1, _arg2);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_setLabelName: {
                    data.enforceInterface(descriptor);
                    java.lang.String _arg0 = data.readString();
                    this.setLabelName(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_stopSampling: {
                    data.enforceInterface(descriptor);
                    this.stopSampling();
                    reply.writeNoException();
                    return true;
                }
                default: {
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }

        private static class Proxy implements IPerformanceAidlCallback {
            private android.os.IBinder mRemote;

            Proxy(android.os.IBinder remote) {
                mRemote = remote;
            }

            @Override
            public android.os.IBinder asBinder() {
                return mRemote;
            }

            public java.lang.String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public void replyMessage(java.lang.String msg) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(msg);
                    mRemote.transact(Stub.TRANSACTION_replyMessage, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onTaskStatusSync(java.lang.String taskId, java.lang.String creatorName, java.lang.String scene, java.lang.String labelName) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(taskId);
                    _data.writeString(creatorName);
                    _data.writeString(scene);
                    _data.writeString(labelName);
                    mRemote.transact(Stub.TRANSACTION_onTaskStatusSync, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void startSampling(java.lang.String taskId, java.lang.String creatorName, java.lang.String scene) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(taskId);
                    _data.writeString(creatorName);
                    _data.writeString(scene);
                    mRemote.transact(Stub.TRANSACTION_startSampling, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void setLabelName(java.lang.String labelName) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(labelName);
                    mRemote.transact(Stub.TRANSACTION_setLabelName, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void stopSampling() throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_stopSampling, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

        }

        static final int TRANSACTION_replyMessage = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);
        static final int TRANSACTION_onTaskStatusSync = (android.os.IBinder.FIRST_CALL_TRANSACTION + 1);
        static final int TRANSACTION_startSampling = (android.os.IBinder.FIRST_CALL_TRANSACTION + 2);
        static final int TRANSACTION_setLabelName = (android.os.IBinder.FIRST_CALL_TRANSACTION + 3);
        static final int TRANSACTION_stopSampling = (android.os.IBinder.FIRST_CALL_TRANSACTION + 4);
    }

    public void replyMessage(java.lang.String msg) throws android.os.RemoteException;

    public void onTaskStatusSync(java.lang.String taskId, java.lang.String creatorName, java.lang.String scene, java.lang.String labelName) throws android.os.RemoteException;

    public void startSampling(java.lang.String taskId, java.lang.String creatorName, java.lang.String scene) throws android.os.RemoteException;

    public void setLabelName(java.lang.String labelName) throws android.os.RemoteException;

    public void stopSampling() throws android.os.RemoteException;

}
