package com.evrirex.parentsmeeting.modules.livebusiness.business.livemessage.pager;

import android.content.Context;

import cn.dreamtobe.kpswitch.util.KeyboardUtil;

import com.evrirex.parentsmeeting.modules.livevideo.business.LiveAndBackDebug;
import com.evrirex.parentsmeeting.modules.livevideo.business.LiveViewAction;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveMessageEntity;
import com.evrirex.parentsmeeting.modules.livevideo.widget.BaseLiveMediaControllerBottom;
import com.evrirex.parentsmeeting.modules.livevideo.widget.BaseLiveMediaControllerTop;

import java.util.ArrayList;

/**
 * The half-body live chat for the subjects other than English. It is the half-body chat of
 * {@link SmallEnglishHalfBodyLiveMsgPager} (same layout, hot words and message list); the voice
 * button shows only where the bottom controller holds one.
 */
public class HalfBodyLiveMsgPager extends SmallEnglishHalfBodyLiveMsgPager {

    public HalfBodyLiveMsgPager(Context context, KeyboardUtil.OnKeyboardShowingListener keyboardShowingListener,
                                LiveAndBackDebug liveAndBackDebug,
                                BaseLiveMediaControllerBottom liveMediaControllerBottom, BaseLiveMediaControllerTop liveMediaControllerTop,
                                ArrayList<LiveMessageEntity> liveMessageEntities, ArrayList<LiveMessageEntity> otherLiveMessageEntities, LiveViewAction liveViewAction) {
        super(context, keyboardShowingListener, liveAndBackDebug, liveMediaControllerBottom, liveMediaControllerTop,
                liveMessageEntities, otherLiveMessageEntities, liveViewAction);
    }
}
