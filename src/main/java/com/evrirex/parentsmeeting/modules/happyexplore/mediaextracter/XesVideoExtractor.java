package com.evrirex.parentsmeeting.modules.happyexplore.mediaextracter;

import android.media.MediaExtractor;

/**
 * 视频文件的轨道读取器（包一层 MediaExtractor）；测评任务结束时 release 释放。
 */
public class XesVideoExtractor {

    private final MediaExtractor extractor = new MediaExtractor();

    public void release() {
        extractor.release();
    }
}
