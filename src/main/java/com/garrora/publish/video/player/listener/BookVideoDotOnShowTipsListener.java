/*
 * Single callback that receives one dot's InterActData when its tips should appear.
 */
package com.garrora.publish.video.player.listener;

import com.garrora.publish.video.player.dot.VideoDotListBean;

/**
 * @类说明：播放器显示凑点，收起点tips
 */

public interface BookVideoDotOnShowTipsListener {
    void onDotShowTips(VideoDotListBean.InterActData data);
}
