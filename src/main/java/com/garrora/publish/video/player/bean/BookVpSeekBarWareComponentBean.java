/*
 * Interface for a seek-bar item giving its original, section and plain times, plus flags for
 * section time, finished task and tip display.
 */
package com.garrora.publish.video.player.bean;

public interface BookVpSeekBarWareComponentBean {

    long getOrginalTime();

    /**
     * 获取片段的时间
     */
    long getSectionTime();

    /**
     * 获取时间
     */
    long getTime();

    /**
     * 返回任务是否已经结束
     */
    boolean isTaskFinished();

    /**
     * 返回是否为片段时间
     */
    boolean isSectionTime();


    /**
     * 是否进行提示
     */
    boolean isShowTip();
}
