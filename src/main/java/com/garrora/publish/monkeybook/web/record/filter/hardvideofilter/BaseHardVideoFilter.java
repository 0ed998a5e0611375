package com.garrora.publish.monkeybook.web.record.filter.hardvideofilter;

import android.graphics.Point;

import com.garrora.publish.monkeybook.web.record.model.MediaResizeConfig;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

/**
 * 录制画面的 GL 滤镜：onInit 在 GL 线程里按输出尺寸建程序和纹理，onDraw 每帧把相机纹理画进目标帧缓冲，
 * onDestroy 释放。drawIndecesBuffer 是整幅画面两个三角形的索引。
 */
public abstract class BaseHardVideoFilter {
    protected static final short[] DRAW_INDICES = {0, 1, 2, 0, 2, 3};

    protected int outVideoWidth;
    protected int outVideoHeight;
    protected ShortBuffer drawIndecesBuffer;
    protected MediaResizeConfig resizeConfig;
    protected Point playerVideoSize;

    public void onInit(int VWidth, int VHeight) {
        outVideoWidth = VWidth;
        outVideoHeight = VHeight;
        drawIndecesBuffer = ByteBuffer.allocateDirect(2 * DRAW_INDICES.length)
                .order(ByteOrder.nativeOrder()).asShortBuffer();
        drawIndecesBuffer.put(DRAW_INDICES);
        drawIndecesBuffer.position(0);
    }

    /**
     * @param cameraTexture     相机画面纹理
     * @param targetFrameBuffer 画到的帧缓冲
     * @param shapeBuffer       顶点坐标（每点 2 个 float）
     * @param textrueBuffer     纹理坐标（每点 2 个 float）
     */
    public abstract void onDraw(int cameraTexture, int targetFrameBuffer, FloatBuffer shapeBuffer, FloatBuffer textrueBuffer);

    public void onDestroy() {
    }

    /** 播放中视频的尺寸，合成视频画面的滤镜按它排版 */
    public void setPlayerVideoSize(Point videoSize) {
        playerVideoSize = videoSize;
    }

    public void setMediaResizeConfig(MediaResizeConfig mediaResizeConfig) {
        resizeConfig = mediaResizeConfig;
    }
}
