package com.evrirex.parentsmeeting.module.play.ui.cont;

/**
 * 播放控制条底部栏：进度、播放/暂停、页签弹窗与各按钮状态。
 */
public interface IMediaControllerBottom {
    /** 总时长与当前位置（毫秒） */
    void setProgress(long duration, long position);

    void setVideoStatus(int code, int status, String values);

    void setPlayNextDisable(boolean enable);

    void setPlayNextVisable(boolean visable);

    void setSetSpeedVisable(boolean visable);

    void setAutoOrientation(boolean autoOrientation);

    void updatePausePlay(boolean isPlaying);

    void onShow();

    void onHide();

    /** 按状态隐藏（决定是否带动画收起弹窗） */
    void onHide(int status);

    void removeAllPopView();

    /** 右侧页签弹窗是否在显示 */
    boolean isRigthPopWindowShow();

    /** 是否大屏样式 */
    boolean isLarge();
}
