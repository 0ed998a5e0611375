/*
 * Declares the callbacks that OnUrlAdd carries, typed to a SegmentSet subtype T, plus hooks for
 * service connection, disconnection and remote failure. acceptType takes the base SegmentSet, so a
 * caller can test any set before handling it as T, and onDelete returns a boolean here.
 */
package com.evrirex.parentsmeeting.modules.downLoad.business.local;

import android.content.ComponentName;
import android.os.IBinder;

import com.evrirex.parentsmeeting.modules.downLoad.entity.SegmentSet;

import java.util.List;

public interface SegmentSetAction<T extends SegmentSet> {
    boolean acceptType(SegmentSet segmentSet);

    void onAddAll(final List<T> segmentSets);


    void onServiceConnected(ComponentName componentName, IBinder iBinder);

    void onServiceDisconnected(ComponentName componentName);

    void onRemoteException(DownLoadInstance.ErrorRunnable errorRunnable);

    void onAdd(final T segmentSet);

    boolean onDelete(final T segmentSet);

    void onSizeChange(final long size);

    void prepare(final T set, final PrepareCall call);

    void onStart(final T t);


    void onError(final T segmentSet, final int code);

    void onPause(final T segmentSet);

    void onFinish(final T segmentSet);


}
