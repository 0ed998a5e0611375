package com.evrirex.parentsmeeting.modules.livevideo.business;

import android.app.Activity;

import com.evrirex.parentsmeeting.modules.livevideo.util.ProxUtil;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * {@link PauseNotStopVideoInter} 的实现：建好就以 PauseNotStopVideoInter 放进该 activity 的 ProxUtil，
 * 状态存在传入的（或自己的）AtomicBoolean 里，播放页在 onPause/onResume 读它。
 */
public class PauseNotStopVideoIml implements PauseNotStopVideoInter {

    private final AtomicBoolean onPauseNotStopVideo;

    public PauseNotStopVideoIml(Activity activity) {
        this(activity, new AtomicBoolean(false));
    }

    public PauseNotStopVideoIml(Activity activity, AtomicBoolean onPauseNotStopVideo) {
        this.onPauseNotStopVideo = onPauseNotStopVideo;
        ProxUtil.getProxUtil().put(activity, PauseNotStopVideoInter.class, this);
    }

    @Override
    public void setPause(boolean pause) {
        onPauseNotStopVideo.set(pause);
    }

    @Override
    public boolean getPause() {
        return onPauseNotStopVideo.get();
    }
}
