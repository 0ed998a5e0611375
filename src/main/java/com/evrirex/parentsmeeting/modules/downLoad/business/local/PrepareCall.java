/*
 * Defines a two-way Binder callback through which a receiver reports how preparing a SegmentSet
 * turned out: callback carries the set with a long, fail carries only the set, and error carries
 * the set with an int code. Unlike OnUrlAdd, every Proxy call here is blocking: it sends with
 * flags 0, waits for the reply Parcel, and readException rethrows any exception the receiver
 * reported. Stub.onTransact rebuilds the arguments in write order, calls the method, then writes
 * the no-exception marker. OnUrlAdd.prepare carries a PrepareCall as a binder, and asInterface
 * restores it on arrival.
 */
package com.evrirex.parentsmeeting.modules.downLoad.business.local;

public interface PrepareCall extends android.os.IInterface {
    public abstract static class Stub extends android.os.Binder implements com.evrirex.parentsmeeting.modules.downLoad.business.local.PrepareCall {
        private static final java.lang.String DESCRIPTOR = "com.evrirex.parentsmeeting.modules.downLoad.business.local.PrepareCall";

        /**
         * Codes are offsets 0 to 2 from FIRST_CALL_TRANSACTION, shared by Proxy and Stub; fail is
         * 1 and error is 2 even though error is declared first.
         */
        static final int TRANSACTION_callback = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);
        static final int TRANSACTION_error = (android.os.IBinder.FIRST_CALL_TRANSACTION + 2);
        static final int TRANSACTION_fail = (android.os.IBinder.FIRST_CALL_TRANSACTION + 1);

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Same lookup as OnUrlAdd.Stub.asInterface: null gives null, a binder living in this
         * process gives its local PrepareCall so calls skip parceling, and any other binder is
         * wrapped in a Proxy.
         */
        public static com.evrirex.parentsmeeting.modules.downLoad.business.local.PrepareCall asInterface(android.os.IBinder obj) {
            if ((obj == null)) {
                return null;
            }
            android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof com.evrirex.parentsmeeting.modules.downLoad.business.local.PrepareCall))) {
                return ((com.evrirex.parentsmeeting.modules.downLoad.business.local.PrepareCall) iin);
            }
            return new com.evrirex.parentsmeeting.modules.downLoad.business.local.PrepareCall.Stub.Proxy(obj);
        }

        @Override
        public android.os.IBinder asBinder() {
            return this;
        }

        /**
         * Each method case reads the token, the null marker, the optional SegmentSet and any
         * scalar in the order the Proxy wrote them. It then calls the method and writes the
         * no-exception marker that the caller's readException expects. An exception thrown by the
         * method skips that write and is left to Binder's own handling.
         */
        @Override
        public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_callback: {
                    data.enforceInterface(DESCRIPTOR);
                    com.evrirex.parentsmeeting.modules.downLoad.entity.SegmentSet _arg0;
                    if ((0 != data.readInt())) {
                        _arg0 = com.evrirex.parentsmeeting.modules.downLoad.entity.SegmentSet.CREATOR.createFromParcel(data);
                    } else {
                        _arg0 = null;
                    }
                    long _arg1;
                    // The long follows the SegmentSet data; callback(set, 1024) is sent as the
                    // token, 1, the set's fields, then 1024.
                    _arg1 = data.readLong();
                    this.callback(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_fail: {
                    data.enforceInterface(DESCRIPTOR);
                    com.evrirex.parentsmeeting.modules.downLoad.entity.SegmentSet _arg0;
                    if ((0 != data.readInt())) {
                        _arg0 = com.evrirex.parentsmeeting.modules.downLoad.entity.SegmentSet.CREATOR.createFromParcel(data);
                    } else {
                        _arg0 = null;
                    }
                    this.fail(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_error: {
                    data.enforceInterface(DESCRIPTOR);
                    com.evrirex.parentsmeeting.modules.downLoad.entity.SegmentSet _arg0;
                    if ((0 != data.readInt())) {
                        _arg0 = com.evrirex.parentsmeeting.modules.downLoad.entity.SegmentSet.CREATOR.createFromParcel(data);
                    } else {
                        _arg0 = null;
                    }
                    int _arg1;
                    // The int code is read after the set, matching the write order in error's
                    // Proxy.
                    _arg1 = data.readInt();
                    this.error(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
                default: {
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }

        /**
         * Blocking sender-side implementation: each method waits in transact until the receiver
         * has run the method and answered.
         */
        private static class Proxy implements com.evrirex.parentsmeeting.modules.downLoad.business.local.PrepareCall {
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
            public void callback(com.evrirex.parentsmeeting.modules.downLoad.entity.SegmentSet mSegmentSet, long start) throws android.os.RemoteException {
                // Two pooled Parcels, one for arguments and one for the answer. Both are recycled
                // in finally, reply first, whether transact succeeds, falls back to the default or
                // throws.
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if ((mSegmentSet != null)) {
                        _data.writeInt(1);
                        mSegmentSet.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    _data.writeLong(start);
                    // Flags 0 makes this a blocking call that fills _reply before returning.
                    boolean _status = mRemote.transact(Stub.TRANSACTION_callback, _data, _reply, 0);
                    // A false status with an installed default hands the call to it and returns
                    // before _reply is read.
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().callback(mSegmentSet, start);
                        return;
                    }
                    // Rethrows an exception the receiver wrote into the reply; after the
                    // no-exception marker from onTransact it returns normally.
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void fail(com.evrirex.parentsmeeting.modules.downLoad.entity.SegmentSet segmentSet) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if ((segmentSet != null)) {
                        _data.writeInt(1);
                        segmentSet.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    boolean _status = mRemote.transact(Stub.TRANSACTION_fail, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().fail(segmentSet);
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void error(com.evrirex.parentsmeeting.modules.downLoad.entity.SegmentSet mSegmentSet, int code) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if ((mSegmentSet != null)) {
                        _data.writeInt(1);
                        mSegmentSet.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    // Written after the set so onTransact reads it second.
                    _data.writeInt(code);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_error, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().error(mSegmentSet, code);
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Fallback shared by every PrepareCall Proxy in the process, set at most once through
             * setDefaultImpl.
             */
            public static com.evrirex.parentsmeeting.modules.downLoad.business.local.PrepareCall sDefaultImpl;
        }

        /**
         * Same one-time rule as in OnUrlAdd: throws once a non-null fallback exists; for null it
         * returns false and sets nothing.
         */
        public static boolean setDefaultImpl(com.evrirex.parentsmeeting.modules.downLoad.business.local.PrepareCall impl) {
            if (com.evrirex.parentsmeeting.modules.downLoad.business.local.PrepareCall.Stub.Proxy.sDefaultImpl != null) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            }
            if ((impl != null)) {
                com.evrirex.parentsmeeting.modules.downLoad.business.local.PrepareCall.Stub.Proxy.sDefaultImpl = impl;
                return true;
            }
            return false;
        }

        public static com.evrirex.parentsmeeting.modules.downLoad.business.local.PrepareCall getDefaultImpl() {
            return com.evrirex.parentsmeeting.modules.downLoad.business.local.PrepareCall.Stub.Proxy.sDefaultImpl;
        }
    }

    /**
     * Called through a Proxy, each of these methods blocks until the receiver's method has
     * returned, unlike the one-way OnUrlAdd calls.
     */
    public void callback(com.evrirex.parentsmeeting.modules.downLoad.entity.SegmentSet segmentSet, long size) throws android.os.RemoteException;

    public void fail(com.evrirex.parentsmeeting.modules.downLoad.entity.SegmentSet segmentSet) throws android.os.RemoteException;

    public void error(com.evrirex.parentsmeeting.modules.downLoad.entity.SegmentSet segmentSet, int code) throws android.os.RemoteException;

    /**
     * No-op bodies and a null binder; usable as the fallback or as a base class that overrides
     * only some of the three outcomes.
     */
    public static class Default implements com.evrirex.parentsmeeting.modules.downLoad.business.local.PrepareCall {
        @Override
        public void callback(com.evrirex.parentsmeeting.modules.downLoad.entity.SegmentSet segmentSet, long size) throws android.os.RemoteException {
        }

        @Override
        public void fail(com.evrirex.parentsmeeting.modules.downLoad.entity.SegmentSet segmentSet) throws android.os.RemoteException {
        }

        @Override
        public void error(com.evrirex.parentsmeeting.modules.downLoad.entity.SegmentSet segmentSet, int code) throws android.os.RemoteException {
        }

        @Override
        public android.os.IBinder asBinder() {
            return null;
        }
    }
}
