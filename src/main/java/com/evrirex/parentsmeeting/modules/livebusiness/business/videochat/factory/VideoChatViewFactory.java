package com.evrirex.parentsmeeting.modules.livebusiness.business.videochat.factory;

import android.app.Activity;

import com.evrirex.parentsmeeting.modules.livebusiness.business.videochat.mvp.IVideoChatView;
import com.evrirex.parentsmeeting.modules.livebusiness.business.videochat.pager.AgoraVideoChatPager;
import com.evrirex.parentsmeeting.modules.livevideo.business.LiveViewAction;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveGetInfo;
import com.evrirex.parentsmeeting.modules.livevideo.videochat.VideoChatEvent;

/**
 * Makes the link-mic panel of a room.
 */
public class VideoChatViewFactory {
    public IVideoChatView gnerateVideoChatView(Activity activity, LiveGetInfo getInfo, LiveViewAction liveViewAction,
                                               VideoChatEvent videoChatEvent) {
        return new AgoraVideoChatPager(activity, liveViewAction, videoChatEvent, getInfo);
    }
}
