/*
 * Callback interface through which the RTC layer reports room join and creation, view
 * invalidation, speaking volume, remote user and media events and snapshots; only the first four
 * methods must be implemented, the rest default to doing nothing.
 */
package com.evrirex.base.live.rtc.server.interfaces;

import android.graphics.Bitmap;

import com.evrirex.base.live.rtc.core.room.IRtcRoom;

public interface ViewModelListener {

     void rtcRoomJoinOnSuccess(IRtcRoom irtcRoom, int elapse);

     void rtcRoomCreate(IRtcRoom irtcRoom);

     void invalidate(ViewType viewType, long uID);

     void speakVolume(long uID, int level);

     default void onRemoteVideoStateChanged(long uID, int state) {}

     default void remoteUserJoinWithUid(long uID) {}

     default void didOfflineOfUid(long uID) {}

     default void localUserJoinedWithUid(long uID) {}

     default void remoteFirstVideoRecvWithUid(long uID) {}

     default void remoteFirstAudioRecvWithUid(long uID) {}

     default void onTakeRemoteViewSnapshot(final long uid, Bitmap bitmap) {}

     default void onTakeLocalViewSnapshot(Bitmap bitmap) {}
}
