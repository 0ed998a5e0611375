package com.evrirex.parentsmeeting.module.videoplayer.media;

/**
 * 播放控制条顶部栏：标题（文件名）、是否随重力旋转，以及控制条显示/隐藏时的处理。
 */
public interface ControllerTopInter {
    void setFileName(String fileName);

    void setAutoOrientation(boolean autoOrientation);

    void onShow();

    void onHide();
}
