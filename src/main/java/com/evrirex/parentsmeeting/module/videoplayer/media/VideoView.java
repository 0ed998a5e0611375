package com.evrirex.parentsmeeting.module.videoplayer.media;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceHolder;

import com.evrirex.parentsmeeting.module.play.ui.widget.VideoView2;

/**
 * 播放画面（SurfaceView）：按显示模式与视频宽高比摆放画面，Surface 的建立、变化、销毁经
 * SurfaceCallback 回报。与 play 模块的 VideoView2 是同一个控件，这里沿用它的实现。
 */
public class VideoView extends VideoView2 {

    public VideoView(Context context) {
        super(context);
    }

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The holder of this view's surface, handed to a player as its display. */
    public SurfaceHolder getSurfaceHolder() {
        return getHolder();
    }
}
