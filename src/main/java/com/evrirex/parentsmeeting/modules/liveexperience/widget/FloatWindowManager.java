package com.evrirex.parentsmeeting.modules.liveexperience.widget;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

/**
 * 体验课的视频悬浮窗：打开订单/搜索页时把视频放进可拖动的悬浮窗，回到播放页时收起。
 * 窗口本身交给直播的 {@link com.evrirex.parentsmeeting.modules.livevideo.widget.FloatWindowManager}。
 */
public class FloatWindowManager {

    /**
     * 视频放进悬浮窗；type 作为悬浮窗中间内容的资源 id 交下去。回到播放页由播放页自己的 onResume 收起悬浮窗，
     * returnIntent 这里不用。
     */
    public static void addView(Activity activity, View videoView, int type, Intent returnIntent) {
        com.evrirex.parentsmeeting.modules.livevideo.widget.FloatWindowManager.addView(activity, videoView, type);
    }

    public static void hide() {
        com.evrirex.parentsmeeting.modules.livevideo.widget.FloatWindowManager.hide();
    }
}
