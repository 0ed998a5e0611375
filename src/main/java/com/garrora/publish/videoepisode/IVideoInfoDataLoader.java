/*
 * One callback that takes a VideoInfo and returns the VideoInfo to use instead.
 */
package com.garrora.publish.videoepisode;

import com.garrora.publish.videoepisode.bean.VideoInfo;

/**
 * 假如使用本sdk放回数据player为other的时候，使用视频sdk的使用者加载视频数据
 * 使用者需要返回player为other的视频sdk的视频参数
 */

public interface IVideoInfoDataLoader {
    VideoInfo loadVideoInfo(VideoInfo videoInfo);
}
