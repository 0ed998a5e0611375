package com.garrora.publish.video.player.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.garrora.publish.player.view.BookPlayerTextureView;

/**
 * 视频播放器用的 OpenGL ES 渲染 TextureView，与 BookPlayerTextureView 相同
 */
public class GLTextureView extends BookPlayerTextureView {

    public GLTextureView(Context context) {
        super(context);
    }

    public GLTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GLTextureView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public GLTextureView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
}
