package com.evrirex.parentsmeeting.module.videoplayer.entity;

import java.io.Serializable;

/**
 * 回放视频上的一个标记点；随回放数据一起经 Parcel 传给播放页。
 */
public class VideoPointEntity implements Serializable {
}
