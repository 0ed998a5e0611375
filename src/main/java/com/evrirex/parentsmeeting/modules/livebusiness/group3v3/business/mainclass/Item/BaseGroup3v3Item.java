package com.evrirex.parentsmeeting.modules.livebusiness.group3v3.business.mainclass.Item;

import android.content.Context;
import android.view.SurfaceView;

import com.evrirex.lib.log.logger.Logger;
import com.evrirex.parentsmeeting.modules.livevideo.business.LogToFile;
import com.evrirex.parentsmeeting.modules.livevideo.util.LiveLoggerFactory;
import com.evrirex.ui.adapter.AdapterItemInterface;

/**
 * One seat of the 3v3 video wall: it is inflated from getLayoutResId(), bound to a user's RTC status and
 * told of the room's RTC events for that user. The RTC hooks do nothing here; the tiles that show a
 * user override them.
 */
public abstract class BaseGroup3v3Item implements AdapterItemInterface<UserRTCStatus> {
    protected final String TAG = getClass().getSimpleName();
    protected Context mContext;
    protected UserRTCStatus entity;
    protected int uid;
    protected Logger logger = LiveLoggerFactory.getLogger(TAG);
    protected LogToFile mLogtf;
    /** Corner radius of the video surface in pixels; set by the tiles that show video. */
    protected int headCornerSize;

    public BaseGroup3v3Item(Context context, UserRTCStatus entity, int uid) {
        this.mContext = context;
        this.entity = entity;
        this.uid = uid;
        this.mLogtf = new LogToFile(context, TAG);
    }

    public UserRTCStatus getEntity() {
        return entity;
    }

    public int getUid() {
        return uid;
    }

    /** The user's stream was (re)started and the tile should show it. */
    public void onVideo() {
    }

    /** A remote video surface for this seat's user is ready to be attached. */
    public void doRenderRemoteUi(SurfaceView surfaceView) {
    }

    /** The user left (isJoined false) or joined the room. */
    public void didOfflineOfUid(String uid, boolean isJoined) {
    }

    /** Volume of the user's voice, 0-255, for the speaking indicator. */
    public void reportAudioVolumeOfSpeaker(int volume) {
    }

    /** The user's camera (MMTYPE_VIDEO) or microphone (MMTYPE_AUDIO) was turned on or off. */
    public void onOtherDis(int mmType, boolean open, int uid) {
    }

    /** Redraws the tile from the entity after its video and/or audio state changed. */
    public void invalidateDateChange(boolean videoChanged, boolean audioChanged) {
    }

    /** The report button of the tile was tapped. */
    public void onReport() {
    }
}
