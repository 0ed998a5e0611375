package com.garrora.publish.video.player.listener;

import com.garrora.publish.video.player.dot.VideoDotListBean;

/**
 * @类说明：点气泡相关监听
 */
public interface BookVideoDotPostionListener {
    /**
     * 展示点气泡
     *
     * @param position1 当前点位置
     * @param x         气泡展示坐标点
     * @param y         气泡展示坐标点
     */
    void showDotBubble(int position1, float x, float y, VideoDotListBean.InterActData data);


    /**
     * 当焦点索引变化到0时，通知展示气泡提示
     */
    void showFirstDotBubble(float x, float y, VideoDotListBean.InterActData data);
}
