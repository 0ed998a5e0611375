/*
 * Records when quality-switch statistics start and holds a listener for a switch prompt. Each
 * startStatistics call stores the listener and, for the first two calls only, appends the current
 * time in milliseconds to a lazily created list. stopStatistics drops the listener but keeps the
 * recorded times.
 */
package com.garrora.publish.video.player.utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 流畅和超清切换统计，线路是否切换
 */
public class BookVpPromptSwitchHelper {

    private final int intervalNumber = 3;
    private final long intervalTime = 20 * 1000;

    private List startTimeList;
    private boolean isSpeedAction;
    private IPlayerPromptSwitchHelperListener listener;
    private boolean isActiveStop;

    /**
     * @param listener 超清提示监听
     */
    public void startStatistics(IPlayerPromptSwitchHelperListener listener) {
        this.listener = listener;
        /**
         * 只对前2次的切换换成统计
         */
        if (startTimeList == null) {
            startTimeList = new ArrayList();
        }
        // At most two timestamps are stored, and nothing in this class removes them, so later
        // calls only replace the listener.
        if (startTimeList.size() < 2) {
            startTimeList.add(System.currentTimeMillis());
        }

    }

    public void stopStatistics() {
        listener = null;
    }

    /**
     * 是否主动切换了
     */
    public void setSpeedAction(boolean isActive) {
        isSpeedAction = isActive;
    }

    //在用户点击切换了的时候
    public void cleanStatus() {
    }

    public interface IPlayerPromptSwitchHelperListener {
        void onPromptSwitch();
    }

}
