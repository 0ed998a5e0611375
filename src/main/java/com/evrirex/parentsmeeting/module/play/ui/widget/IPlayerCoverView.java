package com.evrirex.parentsmeeting.module.play.ui.widget;

import android.view.View;

import com.evrirex.parentsmeeting.module.videoplayer.ps.MediaErrorInfo;

/**
 * 盖在播放画面上的状态层：加载中、出错、播完、流量提醒、锁屏提示、右下角关注按钮等。
 */
public interface IPlayerCoverView {
    View getView();

    void setLeftMargin(int leftMargin);

    void setVerticalVideo();

    void onPlayNewVideo();

    void uiOpenStart();

    void uiOpenSuccess();

    void uiOpenFailed(MediaErrorInfo errorInfo, int arg1, int arg2, ClickListener clickListener);

    void uiBuffering(int status);

    void uiPlayComplete(ClickListener clickListener);

    /** 网络变化（移动网络、只允许 wifi 等）时的提示，按钮点击交给 clickListener */
    void netChange(int netMode, ClickListener clickListener);

    int getErrorVisibility();

    void showBack(boolean showBack);

    void showLockTips(boolean isLock);

    void onConfigurationChanged(boolean isLand, int gap);

    void onControllerShow(boolean isLand);

    void onControllerhide(boolean isLand);

    void addRightBottomFollow(View followView);

    boolean isRightBottomFollowShow();

    void removeRightBottomFollow(View followView);

    void setTips(int type, String tips);

    void setFlow(boolean flow);

    void release();

    /** 状态层上按钮（重试、继续播放等）的点击 */
    interface ClickListener {
        void click(View view);
    }
}
