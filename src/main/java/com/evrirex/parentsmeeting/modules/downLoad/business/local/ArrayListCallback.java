/*
 * A Binder callback stub that fans each offline-download event out to a list of registered
 * listeners, calling the OfflineCallback.Stub each listener exposes through getStub(). The
 * constructor registers a CallbackWithSegmentSet, so the SegmentSet it is given is kept up to date
 * by every event. Every method is synchronized on this object, so registration, removal and
 * dispatch never interleave. Dispatch runs in registration order. An exception from one listener
 * propagates out of the loop, so the listeners after it miss that event.
 */
package com.evrirex.parentsmeeting.modules.downLoad.business.local;

import android.os.RemoteException;

import com.evrirex.parentsmeeting.modules.downLoad.business.remote.OfflineCallback;
import com.evrirex.parentsmeeting.modules.downLoad.entity.SegmentSet;
import com.evrirex.parentsmeeting.modules.downLoad.widget.courseviewpager.DownLoadView;

import java.util.Vector;

public class ArrayListCallback extends OfflineCallback.Stub {
    /**
     * Listeners are held in registration order. addCallBack refuses a second listener that is
     * equal to one already held.
     */
    private final Vector<IGetCallback> stubs = new Vector<IGetCallback>();
    private String TAG = "ArrayListCallback.Local";
    SegmentSet segmentSet;

    public ArrayListCallback(SegmentSet segmentSet) {
        super();
        this.segmentSet = segmentSet;
        CallbackWithSegmentSet callbackWithItem = new CallbackWithSegmentSet(segmentSet);
        // This default listener mirrors every event into segmentSet. clear() removes it as well.
        addCallBack(callbackWithItem);
    }

    /**
     * Replaces the tracked set both here and in every registered listener, so later events update
     * the new object.
     */
    public synchronized void setItem(SegmentSet segmentSet) {
        this.segmentSet = segmentSet;
        String str = "setItem";
        for (IGetCallback stub : stubs) {
            OfflineCallback.Stub isOff = stub.getStub();
            if (isOff instanceof CallbackWithSegmentSet) {
                str += ",callbackWithItem.setItem";
            } else if (isOff instanceof DownLoadView.CallbackWithView) {
                str += ",CallbackWithView.setItem";
            }
            stub.setItem(segmentSet);
        }
    }

    /**
     * Returns false without adding when an equal listener is already registered.
     */
    public synchronized boolean addCallBack(IGetCallback iOfflineCallback) {
        if (stubs.contains(iOfflineCallback)) {
            return false;
        }
        boolean isView = iOfflineCallback instanceof DownLoadView.CallbackWithView;
        return stubs.add(iOfflineCallback);
    }

    /**
     * Returns false when the listener is not registered. Otherwise it returns the result of the
     * removal.
     */
    public synchronized boolean removeCallBack(IGetCallback iOfflineCallback) {
        if (!stubs.contains(iOfflineCallback)) {
            return false;
        }
        boolean isView = iOfflineCallback instanceof DownLoadView.CallbackWithView;
        return stubs.remove(iOfflineCallback);
    }

    public synchronized void clear() {
        stubs.clear();
    }

    @Override
    public synchronized void onSavekeyEnd() throws RemoteException {
        for (IGetCallback iOfflineCallback : stubs) {
            boolean isView = iOfflineCallback instanceof DownLoadView.CallbackWithView;
            iOfflineCallback.getStub().onSavekeyEnd();
        }
    }

    @Override
    public synchronized void onDownloadStart(SegmentSet segmentSet) throws RemoteException {
        for (IGetCallback iOfflineCallback : stubs) {
            // The SegmentSet passed in is forwarded, not this object's field. Each listener then
            // copies from it into its own set.
            iOfflineCallback.getStub().onDownloadStart(segmentSet);
        }
    }

    @Override
    public synchronized void onDownloadProgress(int position, long current, long totalsize, long totaltime, String bps) throws RemoteException {
        for (IGetCallback iOfflineCallback : stubs) {
            boolean isView = iOfflineCallback instanceof DownLoadView.CallbackWithView;
            iOfflineCallback.getStub().onDownloadProgress(position, current, totalsize, totaltime, bps);
        }
    }

    @Override
    public synchronized void onDownloadSuccess(SegmentSet segmentSet) throws RemoteException {
        for (IGetCallback iOfflineCallback : stubs) {
            boolean isView = iOfflineCallback instanceof DownLoadView.CallbackWithView;
            iOfflineCallback.getStub().onDownloadSuccess(segmentSet);
        }
    }

    @Override
    public synchronized void onPause(int position) throws RemoteException {
        for (IGetCallback iOfflineCallback : stubs) {
            boolean isView = iOfflineCallback instanceof DownLoadView.CallbackWithView;
            iOfflineCallback.getStub().onPause(position);
        }
    }

    @Override
    public synchronized void onRestart() throws RemoteException {
        for (IGetCallback iOfflineCallback : stubs) {
            boolean isView = iOfflineCallback instanceof DownLoadView.CallbackWithView;
            iOfflineCallback.getStub().onRestart();
        }
    }

    @Override
    public synchronized void onError(int position, String error) throws RemoteException {
        for (IGetCallback iOfflineCallback : stubs) {
            boolean isView = iOfflineCallback instanceof DownLoadView.CallbackWithView;
            iOfflineCallback.getStub().onError(position, error);
        }
    }

}
