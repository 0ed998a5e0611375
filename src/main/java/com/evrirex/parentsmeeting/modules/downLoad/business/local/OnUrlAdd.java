/*
 * Defines a one-way Binder callback interface that carries SegmentSet events (add, add-all, start,
 * pause, error, finish, delete, prepare, ping) between processes. A sender gets an OnUrlAdd from
 * Stub.asInterface. In the same process that is the Stub object itself and calls go direct;
 * otherwise it is a Proxy that flattens each call into a Parcel and sends it with FLAG_ONEWAY, so
 * the sender never waits for or reads a reply. On the receiving side, Stub.onTransact matches the
 * code, checks the token, rebuilds the arguments in write order and calls the abstract method.
 */
package com.evrirex.parentsmeeting.modules.downLoad.business.local;

public interface OnUrlAdd extends android.os.IInterface {
    public abstract static class Stub extends android.os.Binder implements com.evrirex.parentsmeeting.modules.downLoad.business.local.OnUrlAdd {
        /**
         * Interface token that every Proxy call writes first and that enforceInterface checks on
         * receipt; both sides must hold the same string or the receiver rejects the call. It is
         * also the key that attachInterface and queryLocalInterface use to find a local object.
         */
        private static final java.lang.String DESCRIPTOR = "com.evrirex.parentsmeeting.modules.downLoad.business.local.OnUrlAdd";

        /**
         * Transaction codes are offsets from FIRST_CALL_TRANSACTION and are the only thing that
         * tells onTransact which method was called. Proxy and Stub read these same constants, so
         * renumbering here changes both sides, but a peer built with another numbering would
         * dispatch to the wrong method. The offsets 0 to 8 are each used once and are not declared
         * in numeric order.
         */
        static final int TRANSACTION_onAdd = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);
        static final int TRANSACTION_onAddAll = (android.os.IBinder.FIRST_CALL_TRANSACTION + 1);
        static final int TRANSACTION_onDelete = (android.os.IBinder.FIRST_CALL_TRANSACTION + 6);
        static final int TRANSACTION_onError = (android.os.IBinder.FIRST_CALL_TRANSACTION + 4);
        static final int TRANSACTION_onFinish = (android.os.IBinder.FIRST_CALL_TRANSACTION + 5);
        static final int TRANSACTION_onPause = (android.os.IBinder.FIRST_CALL_TRANSACTION + 3);
        static final int TRANSACTION_onStart = (android.os.IBinder.FIRST_CALL_TRANSACTION + 2);
        static final int TRANSACTION_ping = (android.os.IBinder.FIRST_CALL_TRANSACTION + 8);
        static final int TRANSACTION_prepare = (android.os.IBinder.FIRST_CALL_TRANSACTION + 7);

        /**
         * Registers this object under DESCRIPTOR so that queryLocalInterface returns it, which is
         * what lets asInterface skip the Proxy inside the same process.
         */
        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns null for a null binder, returns the binder's own local OnUrlAdd when
         * queryLocalInterface finds one, and otherwise wraps the binder in a new Proxy. The
         * instanceof check guards against a local object that is registered under this descriptor
         * but does not implement OnUrlAdd.
         */
        public static com.evrirex.parentsmeeting.modules.downLoad.business.local.OnUrlAdd asInterface(android.os.IBinder obj) {
            if ((obj == null)) {
                return null;
            }
            android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof com.evrirex.parentsmeeting.modules.downLoad.business.local.OnUrlAdd))) {
                return ((com.evrirex.parentsmeeting.modules.downLoad.business.local.OnUrlAdd) iin);
            }
            return new com.evrirex.parentsmeeting.modules.downLoad.business.local.OnUrlAdd.Stub.Proxy(obj);
        }

        @Override
        public android.os.IBinder asBinder() {
            return this;
        }

        /**
         * Runs on the receiving side for each incoming transaction. Every case reads the Parcel in
         * exactly the order the matching Proxy method wrote it, token first and then arguments; a
         * change of order or type on one side would misread every later value. No method case
         * writes to reply, because the Proxy sends them one-way with a null reply Parcel. Unknown
         * codes go to Binder's own handling.
         */
        @Override
        public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException {
            switch (code) {
                // Answers Binder's query for which interface this object implements, and is the
                // only case that writes to reply.
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_onAdd: {
                    // enforceInterface consumes the token and throws SecurityException if it is
                    // not DESCRIPTOR, so a call aimed at another interface never reaches the
                    // method.
                    data.enforceInterface(DESCRIPTOR);
                    com.evrirex.parentsmeeting.modules.downLoad.entity.SegmentSet _arg0;
                    // A leading int says whether a SegmentSet follows. Nonzero means one was
                    // written and CREATOR rebuilds it; 0 means the sender passed null, and null is
                    // handed on unchanged.
                    if ((0 != data.readInt())) {
                        _arg0 = com.evrirex.parentsmeeting.modules.downLoad.entity.SegmentSet.CREATOR.createFromParcel(data);
                    } else {
                        _arg0 = null;
                    }
                    this.onAdd(_arg0);
                    return true;
                }
                case TRANSACTION_onAddAll: {
                    data.enforceInterface(DESCRIPTOR);
                    java.util.List<com.evrirex.parentsmeeting.modules.downLoad.entity.SegmentSet> _arg0;
                    // The list was written by writeTypedList, so createTypedArrayList rebuilds a
                    // new ArrayList, using CREATOR for each element.
                    _arg0 = data.createTypedArrayList(com.evrirex.parentsmeeting.modules.downLoad.entity.SegmentSet.CREATOR);
                    this.onAddAll(_arg0);
                    return true;
                }
                case TRANSACTION_onStart: {
                    data.enforceInterface(DESCRIPTOR);
                    com.evrirex.parentsmeeting.modules.downLoad.entity.SegmentSet _arg0;
                    if ((0 != data.readInt())) {
                        _arg0 = com.evrirex.parentsmeeting.modules.downLoad.entity.SegmentSet.CREATOR.createFromParcel(data);
                    } else {
                        _arg0 = null;
                    }
                    this.onStart(_arg0);
                    return true;
                }
                case TRANSACTION_onPause: {
                    data.enforceInterface(DESCRIPTOR);
                    com.evrirex.parentsmeeting.modules.downLoad.entity.SegmentSet _arg0;
                    if ((0 != data.readInt())) {
                        _arg0 = com.evrirex.parentsmeeting.modules.downLoad.entity.SegmentSet.CREATOR.createFromParcel(data);
                    } else {
                        _arg0 = null;
                    }
                    this.onPause(_arg0);
                    return true;
                }
                case TRANSACTION_onError: {
                    data.enforceInterface(DESCRIPTOR);
                    com.evrirex.parentsmeeting.modules.downLoad.entity.SegmentSet _arg0;
                    if ((0 != data.readInt())) {
                        _arg0 = com.evrirex.parentsmeeting.modules.downLoad.entity.SegmentSet.CREATOR.createFromParcel(data);
                    } else {
                        _arg0 = null;
                    }
                    // The error code follows the SegmentSet marker and data; for onError(null, 3)
                    // the Parcel holds the token, then 0, then 3.
                    int _arg1;
                    _arg1 = data.readInt();
                    this.onError(_arg0, _arg1);
                    return true;
                }
                case TRANSACTION_onFinish: {
                    data.enforceInterface(DESCRIPTOR);
                    com.evrirex.parentsmeeting.modules.downLoad.entity.SegmentSet _arg0;
                    if ((0 != data.readInt())) {
                        _arg0 = com.evrirex.parentsmeeting.modules.downLoad.entity.SegmentSet.CREATOR.createFromParcel(data);
                    } else {
                        _arg0 = null;
                    }
                    this.onFinish(_arg0);
                    return true;
                }
                case TRANSACTION_onDelete: {
                    data.enforceInterface(DESCRIPTOR);
                    com.evrirex.parentsmeeting.modules.downLoad.entity.SegmentSet _arg0;
                    if ((0 != data.readInt())) {
                        _arg0 = com.evrirex.parentsmeeting.modules.downLoad.entity.SegmentSet.CREATOR.createFromParcel(data);
                    } else {
                        _arg0 = null;
                    }
                    this.onDelete(_arg0);
                    return true;
                }
                case TRANSACTION_prepare: {
                    data.enforceInterface(DESCRIPTOR);
                    com.evrirex.parentsmeeting.modules.downLoad.entity.SegmentSet _arg0;
                    if ((0 != data.readInt())) {
                        _arg0 = com.evrirex.parentsmeeting.modules.downLoad.entity.SegmentSet.CREATOR.createFromParcel(data);
                    } else {
                        _arg0 = null;
                    }
                    com.evrirex.parentsmeeting.modules.downLoad.business.local.PrepareCall _arg1;
                    // The callback travels as a binder reference, not as data. asInterface turns
                    // it back into a PrepareCall: null when the sender passed no call, the local
                    // object in the same process, or a Proxy otherwise, so the receiver can answer
                    // through PrepareCall's blocking methods.
                    _arg1 = com.evrirex.parentsmeeting.modules.downLoad.business.local.PrepareCall.Stub.asInterface(data.readStrongBinder());
                    this.prepare(_arg0, _arg1);
                    return true;
                }
                case TRANSACTION_ping: {
                    data.enforceInterface(DESCRIPTOR);
                    // Carries nothing beyond the token, so reaching this line only shows the
                    // transaction got to this object.
                    this.ping();
                    return true;
                }
                default: {
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }

        /**
         * Sender-side implementation that turns each call into a one-way transaction on mRemote,
         * with no reply Parcel.
         */
        private static class Proxy implements com.evrirex.parentsmeeting.modules.downLoad.business.local.OnUrlAdd {
            /**
             * The binder every call is sent to; asBinder returns it so this proxy can itself be
             * written into another Parcel.
             */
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
            public void onAdd(com.evrirex.parentsmeeting.modules.downLoad.entity.SegmentSet segmentSet) throws android.os.RemoteException {
                // Takes a pooled Parcel and recycles it in finally, even when transact throws.
                // With FLAG_ONEWAY and a null reply, transact returns without waiting for the
                // receiver, so an exception thrown in the receiver's onAdd is never seen here.
                android.os.Parcel _data = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Writes 1 and then the set, or 0 alone for null, matching the marker that
                    // onTransact reads first.
                    if ((segmentSet != null)) {
                        _data.writeInt(1);
                        segmentSet.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    boolean _status = mRemote.transact(Stub.TRANSACTION_onAdd, _data, null, android.os.IBinder.FLAG_ONEWAY);
                    // When transact returns false and a default implementation is installed, the
                    // same call goes to it instead; with none installed, a false status is
                    // ignored.
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().onAdd(segmentSet);
                        return;
                    }
                } finally {
                    _data.recycle();
                }
            }

            @Override
            public void onAddAll(java.util.List<com.evrirex.parentsmeeting.modules.downLoad.entity.SegmentSet> segmentSets) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // writeTypedList writes the element count and then each SegmentSet, which
                    // createTypedArrayList on the receiving side reads back in that order.
                    _data.writeTypedList(segmentSets);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_onAddAll, _data, null, android.os.IBinder.FLAG_ONEWAY);
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().onAddAll(segmentSets);
                        return;
                    }
                } finally {
                    _data.recycle();
                }
            }

            @Override
            public void onStart(com.evrirex.parentsmeeting.modules.downLoad.entity.SegmentSet segmentSet) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if ((segmentSet != null)) {
                        _data.writeInt(1);
                        segmentSet.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    boolean _status = mRemote.transact(Stub.TRANSACTION_onStart, _data, null, android.os.IBinder.FLAG_ONEWAY);
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().onStart(segmentSet);
                        return;
                    }
                } finally {
                    _data.recycle();
                }
            }

            @Override
            public void onPause(com.evrirex.parentsmeeting.modules.downLoad.entity.SegmentSet segmentSet) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if ((segmentSet != null)) {
                        _data.writeInt(1);
                        segmentSet.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    boolean _status = mRemote.transact(Stub.TRANSACTION_onPause, _data, null, android.os.IBinder.FLAG_ONEWAY);
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().onPause(segmentSet);
                        return;
                    }
                } finally {
                    _data.recycle();
                }
            }

            @Override
            public void onError(com.evrirex.parentsmeeting.modules.downLoad.entity.SegmentSet segmentSet, int error) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if ((segmentSet != null)) {
                        _data.writeInt(1);
                        segmentSet.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    // The int goes after the set so that onTransact reads it second.
                    _data.writeInt(error);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_onError, _data, null, android.os.IBinder.FLAG_ONEWAY);
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().onError(segmentSet, error);
                        return;
                    }
                } finally {
                    _data.recycle();
                }
            }

            @Override
            public void onFinish(com.evrirex.parentsmeeting.modules.downLoad.entity.SegmentSet segmentSet) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if ((segmentSet != null)) {
                        _data.writeInt(1);
                        segmentSet.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    boolean _status = mRemote.transact(Stub.TRANSACTION_onFinish, _data, null, android.os.IBinder.FLAG_ONEWAY);
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().onFinish(segmentSet);
                        return;
                    }
                } finally {
                    _data.recycle();
                }
            }

            @Override
            public void onDelete(com.evrirex.parentsmeeting.modules.downLoad.entity.SegmentSet segmentSet) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if ((segmentSet != null)) {
                        _data.writeInt(1);
                        segmentSet.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    boolean _status = mRemote.transact(Stub.TRANSACTION_onDelete, _data, null, android.os.IBinder.FLAG_ONEWAY);
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().onDelete(segmentSet);
                        return;
                    }
                } finally {
                    _data.recycle();
                }
            }

            @Override
            public void prepare(com.evrirex.parentsmeeting.modules.downLoad.entity.SegmentSet segmentSet, com.evrirex.parentsmeeting.modules.downLoad.business.local.PrepareCall call) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if ((segmentSet != null)) {
                        _data.writeInt(1);
                        segmentSet.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    // Sends the callback's binder, or a null binder when call is null. For a local
                    // Stub, asBinder is the object itself; for a Proxy it is the wrapped remote
                    // binder. Either way the receiver reaches the original callback object.
                    _data.writeStrongBinder((((call != null)) ? (call.asBinder()) : (null)));
                    boolean _status = mRemote.transact(Stub.TRANSACTION_prepare, _data, null, android.os.IBinder.FLAG_ONEWAY);
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().prepare(segmentSet, call);
                        return;
                    }
                } finally {
                    _data.recycle();
                }
            }

            @Override
            public void ping() throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Only the interface token is sent.
                    boolean _status = mRemote.transact(Stub.TRANSACTION_ping, _data, null, android.os.IBinder.FLAG_ONEWAY);
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().ping();
                        return;
                    }
                } finally {
                    _data.recycle();
                }
            }

            /**
             * Single fallback shared by every OnUrlAdd Proxy in the process; it is written only
             * through setDefaultImpl and read through getDefaultImpl.
             */
            public static com.evrirex.parentsmeeting.modules.downLoad.business.local.OnUrlAdd sDefaultImpl;
        }

        /**
         * Installs the fallback at most once. Any call after a non-null impl is set throws
         * IllegalStateException, even a call with null. A null impl on the first call returns
         * false and leaves the slot empty, so a later call may still fill it.
         */
        public static boolean setDefaultImpl(com.evrirex.parentsmeeting.modules.downLoad.business.local.OnUrlAdd impl) {
            if (com.evrirex.parentsmeeting.modules.downLoad.business.local.OnUrlAdd.Stub.Proxy.sDefaultImpl != null) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            }
            if ((impl != null)) {
                com.evrirex.parentsmeeting.modules.downLoad.business.local.OnUrlAdd.Stub.Proxy.sDefaultImpl = impl;
                return true;
            }
            return false;
        }

        public static com.evrirex.parentsmeeting.modules.downLoad.business.local.OnUrlAdd getDefaultImpl() {
            return com.evrirex.parentsmeeting.modules.downLoad.business.local.OnUrlAdd.Stub.Proxy.sDefaultImpl;
        }
    }

    /**
     * Each method declares RemoteException because it may cross processes; called through a Proxy,
     * it returns without waiting for the receiver to run.
     */
    public void onAdd(com.evrirex.parentsmeeting.modules.downLoad.entity.SegmentSet segmentSet) throws android.os.RemoteException;

    public void onAddAll(java.util.List<com.evrirex.parentsmeeting.modules.downLoad.entity.SegmentSet> segmentSets) throws android.os.RemoteException;

    public void onStart(com.evrirex.parentsmeeting.modules.downLoad.entity.SegmentSet segmentSet) throws android.os.RemoteException;

    public void onPause(com.evrirex.parentsmeeting.modules.downLoad.entity.SegmentSet segmentSet) throws android.os.RemoteException;

    public void onError(com.evrirex.parentsmeeting.modules.downLoad.entity.SegmentSet segmentSet, int error) throws android.os.RemoteException;

    public void onFinish(com.evrirex.parentsmeeting.modules.downLoad.entity.SegmentSet segmentSet) throws android.os.RemoteException;

    public void onDelete(com.evrirex.parentsmeeting.modules.downLoad.entity.SegmentSet segmentSet) throws android.os.RemoteException;

    /**
     * call is passed as a live binder reference, so the receiver can report back through
     * PrepareCall.
     */
    public void prepare(com.evrirex.parentsmeeting.modules.downLoad.entity.SegmentSet segmentSet, com.evrirex.parentsmeeting.modules.downLoad.business.local.PrepareCall call) throws android.os.RemoteException;

    public void ping() throws android.os.RemoteException;

    /**
     * No-op body for every method, and asBinder returns null, so this object has no binder to
     * send. It fits as the fallback for setDefaultImpl or as a base class that overrides only some
     * callbacks.
     */
    public static class Default implements com.evrirex.parentsmeeting.modules.downLoad.business.local.OnUrlAdd {
        @Override
        public void onAdd(com.evrirex.parentsmeeting.modules.downLoad.entity.SegmentSet segmentSet) throws android.os.RemoteException {
        }

        @Override
        public void onAddAll(java.util.List<com.evrirex.parentsmeeting.modules.downLoad.entity.SegmentSet> segmentSets) throws android.os.RemoteException {
        }

        @Override
        public void onStart(com.evrirex.parentsmeeting.modules.downLoad.entity.SegmentSet segmentSet) throws android.os.RemoteException {
        }

        @Override
        public void onPause(com.evrirex.parentsmeeting.modules.downLoad.entity.SegmentSet segmentSet) throws android.os.RemoteException {
        }

        @Override
        public void onError(com.evrirex.parentsmeeting.modules.downLoad.entity.SegmentSet segmentSet, int error) throws android.os.RemoteException {
        }

        @Override
        public void onFinish(com.evrirex.parentsmeeting.modules.downLoad.entity.SegmentSet segmentSet) throws android.os.RemoteException {
        }

        @Override
        public void onDelete(com.evrirex.parentsmeeting.modules.downLoad.entity.SegmentSet segmentSet) throws android.os.RemoteException {
        }

        @Override
        public void prepare(com.evrirex.parentsmeeting.modules.downLoad.entity.SegmentSet segmentSet, com.evrirex.parentsmeeting.modules.downLoad.business.local.PrepareCall call) throws android.os.RemoteException {
        }

        @Override
        public void ping() throws android.os.RemoteException {
        }

        @Override
        public android.os.IBinder asBinder() {
            return null;
        }
    }
}
