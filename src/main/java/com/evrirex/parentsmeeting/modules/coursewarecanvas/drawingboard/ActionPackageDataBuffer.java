/*
 * Collects drawing actions in arrival order and replays them against a moving playback time. Each
 * alignTimeStamp call scans forward from just after the last delivered entry and hands the
 * listener the run whose timestamps are not past the aligned time. A move back in time restarts
 * the scan at index zero and flags the batch so the listener clears first. lastRightIndex is the
 * cursor shared between calls; clear resets it but keeps the aligned time.
 */
package com.evrirex.parentsmeeting.modules.coursewarecanvas.drawingboard;

import java.util.ArrayList;
import java.util.List;

/**
 * describe: 动作数据缓冲区
 */

public class ActionPackageDataBuffer {

    /**
     * 所有的包数据
     */
    private List<ActionPackageData> packageData = new ArrayList<>();

    private OnActionDataUpdate onActionDataUpdate;

    /**
     * 当前对齐的时间戳
     */
    private long alignTimeStamp = 0;
    /**
     * 最后一个加入的数据的时间戳
     */
    private long lastAddedTimeStamp = 0;

    /**
     * 上次最右的索引
     */
    private int lastRightIndex = -1;

    void setOnActionDataUpdate(OnActionDataUpdate onActionDataUpdate) {
        this.onActionDataUpdate = onActionDataUpdate;
    }

    /**
     * Non-positive times are ignored; the first positive call compares against zero, so it counts
     * as forward.
     */
    void alignTimeStamp(long ts) {
        if (ts <= 0) {
            return;
        }
        boolean pre = ts < alignTimeStamp;
        this.alignTimeStamp = ts;
        updateNewArrived(pre);
    }

    public void clear() {
        packageData.clear();
        lastRightIndex = -1;
    }

    public void addAll(List<ActionPackageData> data) {
        if (data != null && data.size() > 0) {
            for (int i = 0; i < data.size(); i++) {
                onAdd(data.get(i));
            }
        }
    }

    public void add(ActionPackageData data) {
        onAdd(data);
    }

    /**
     * Nothing is sorted, so the forward scan relies on packages being added in time order.
     */
    private void onAdd(ActionPackageData data) {
        if (data != null) {
            long ts = data.getTimestamp();
            if (ts > 0) {
                packageData.add(data);
            }
            if (ts > lastAddedTimeStamp) {
                lastAddedTimeStamp = ts;
            }
        }
    }

    private void updateNewArrived(boolean pre) {
        if (alignTimeStamp <= 0 || packageData.size() <= 0) {
            return;
        }
        // Shadows the field: first index to deliver, one past the last delivered entry, or zero
        // after a backward move.
        int lastRightIndex = this.lastRightIndex + 1;
        if (pre) {
            lastRightIndex = 0;
        }
        if (lastRightIndex >= packageData.size()) {
            return;
        }
        long startTimestamp = packageData.get(0).getTimestamp();
        // Before the first stored action: a backward move sends a null list, meaning wipe the
        // board, and resets the cursor so the next forward call starts at zero.
        if (alignTimeStamp < startTimestamp) {
            //特殊处理,初始化是还原到第一条数据的位置
            if (onActionDataUpdate != null && pre) {
                onActionDataUpdate.onNewActionArrived(null, true);
                this.lastRightIndex = -1;
            }
            return;
        }
        int findRightIndex = -1;
        // Example with timestamps 10, 20, 30 and cursor -1: aligning to 25 delivers [10, 20] and
        // sets the cursor to 1; aligning to 35 then delivers [30]; aligning back to 15 restarts at
        // 0 and delivers [10] with pre set.
        for (int i = lastRightIndex; i < packageData.size(); i++) {
            if (packageData.get(i).getTimestamp() <= alignTimeStamp) {
                findRightIndex = i;
            } else {
                break;
            }
        }
        if (findRightIndex == -1) {
            return;
        }

        if (findRightIndex < packageData.size() && onActionDataUpdate != null) {
            // subList is a view over packageData, so a listener that keeps it past this call must
            // copy it; DrawingBoardView does.
            onActionDataUpdate.onNewActionArrived(packageData.subList(lastRightIndex, findRightIndex + 1), pre);
            this.lastRightIndex = findRightIndex;
        }
    }

    private static int searchLowerBound(List<ActionPackageData> list, int start, int end, long time) {
        if (list == null || list.size() == 0) {
            return -1;
        }
        int l = list.size();
        if (end > l) {
            end = l;
        }

        int low = start;

        if (time < list.get(low).getTimestamp()) {
            return -1;
        }

        int high = end - 1;
        if (time >= list.get(high).getTimestamp()) {
            return high;
        }

        while (high - low > 1) {
            int mid = (low + high) >>> 1;
            //和中间值做对比
            if (time >= list.get(mid).getTimestamp()) {
                low = mid;
            } else {
                high = mid;
            }
        }
        return low;
    }


    interface OnActionDataUpdate {
        /**
         * 对齐时间戳之后产生新的数据
         *
         * @param packageData
         * @param pre         数据是否需要重置，向前拖动之后就需要重置
         */
        void onNewActionArrived(List<ActionPackageData> packageData, boolean pre);
    }
}
