package com.evrirex.parentsmeeting.module.videoplayer.media;

import android.view.View;
import android.widget.SeekBar;

/**
 * 回放播放控制条：显示/隐藏、标题、播放暂停、各按钮显隐，以及底部进度条拖动的转发。
 */
public interface IPlayBackMediaCtr {
    View getTitleRightBtn();

    void release();

    void setFileName(String name);

    void show();

    void showLong();

    void showSystemUi(boolean visible);

    void doPauseResume(boolean doPlaying);

    void setAutoOrientation(boolean autoOrientation);

    void pause();

    void setPlayNextVisable(boolean visable);

    void setVideoStatus(int code, int status, String values);

    void setSetSpeedVisable(boolean setSpeedVisable);

    void onStartTrackingTouch(SeekBar seekBar);

    void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser);

    void onStopTrackingTouch(SeekBar seekBar);
}
