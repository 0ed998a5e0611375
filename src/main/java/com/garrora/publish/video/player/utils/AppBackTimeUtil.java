/*
 * Records when the app goes to the background and comes back, so the background part can be taken
 * out of a measured interval. addBackTime and addFontTime append timestamps to one list held by a
 * process-wide singleton. getBackTime sums the background stretches that overlap a start-end
 * range, and getTimeWithoutBack subtracts that sum from the range length. Even indexes hold
 * background entries only while the two add calls alternate, starting with addBackTime.
 */
package com.garrora.publish.video.player.utils;

import com.garrora.publish.framework.logger.BookLogger;

import java.util.ArrayList;
import java.util.List;

/**
 * 前后台切换时间记录，用于扣除处于后台的时长
 */
public class AppBackTimeUtil {

    private boolean startedRecord;// 表示是否开始记录时间
    private List<Long> timeList; // 依次记录切后台、切前台的时间（偶数下标为切后台）

    private AppBackTimeUtil() {
        timeList = new ArrayList<>();
    }

    public static AppBackTimeUtil getInstance() {
        return Holder.holder;
    }

    private static class Holder {
        private static AppBackTimeUtil holder = new AppBackTimeUtil();
    }

    /**
     * 记录切到前台的时间
     */
    public void addFontTime() {
        // Foreground times are ignored until a background time has been stored, so the list always
        // starts with a background entry at index 0.
        if (startedRecord) {
            addTime();
        }
    }

    /**
     * 记录切到后台的时间
     */
    public void addBackTime() {
        startedRecord = true;
        addTime();
    }


    private void addTime() {
        if (timeList == null) {
            timeList = new ArrayList<>();
        }
        timeList.add(System.currentTimeMillis());
    }


    public long getBackTime(long startTime, long endTime) {
        BookLogger.d("AppBackTimeUtil", "start" + "：" + startTime + "," + "end:" + endTime);
        long duration = 0;
        long offset = 0;
        try {
            // 没记录或 start>end 异常数据
            if (timeList.size() == 0 || startTime <= 0 || endTime <= 0 || startTime >= endTime
                    || startTime >= timeList.get(timeList.size() - 1) || endTime <= (timeList.get(0))) {
                // Empty history, non-positive or reversed times, and a range lying wholly after
                // the last entry or before the first entry all give 0.
                return duration;
            }

            int startIndex = -1, endIndex = 0;
            for (int i = 0; i < timeList.size(); i++) {
                BookLogger.d("AppBackTimeUtil", "timeList#" + i + ":" + timeList.get(i));
                if (timeList.get(i) >= startTime && startIndex == -1) {
                    if (i % 2 == 0) {// start 处于前台
                        startIndex = i;
                    } else { // start 处于后台
                        startIndex = i - 1;
                        // When start falls inside a background stretch, the stretch is summed from
                        // its beginning and the part before start goes into offset; for
                        // [100,200,300,400] and start 150, offset gains 50.
                        offset += startTime - timeList.get(startIndex);
                    }
                }

                if (timeList.get(i) >= endTime) {
                    if (i % 2 == 0) {
                        endIndex = i - 1;
                    } else {
                        endIndex = i;
                        offset += timeList.get(endIndex) - endTime;
                    }
                    break;
                } else {
                    endIndex = -1;
                }
            }

            if (startIndex == -1) {
                return 0;
            }
            // End lies past every entry. If the last entry is a background one, it counts up to
            // end, and endIndex steps back; for [100,200,300] and end 500 this adds 200 and leaves
            // endIndex at 1.
            if (endIndex == -1) {
                endIndex = timeList.size() - 1;
                if (endIndex % 2 == 0) {
                    duration += endTime - timeList.get(endIndex--);
                }
            }

            // Sums each background-foreground pair from startIndex to endIndex; for
            // [100,200,300,400], start 150 and end 350 this gives 200, and subtracting the offset
            // of 100 leaves 100.
            for (int j = 0; j < (endIndex - startIndex); j += 2) {
                duration += timeList.get(startIndex + j + 1) - timeList.get(startIndex + j);
            }

            BookLogger.d("AppBackTimeUtil", "duration:" + duration + " offset:" + offset);
            duration -= offset;
            duration = duration < 0 ? 0 : duration;
        } catch (Exception e) {
            duration = 0;
        }

        return duration;
    }

    /**
     * 扣除后台时长后的时间
     */
    public long getTimeWithoutBack(long start, long end) {
        // 只统计开始时间在一天以内的区间
        if (start >= end || start < System.currentTimeMillis() - 24 * 3600 * 1000) {
            // Reversed ranges and starts more than 24 hours (86,400,000 ms) before now give 0; any
            // exception inside getBackTime also counts as no background time.
            return 0;
        }
        long duration = end - start;
        duration -= getBackTime(start, end);
        duration = duration >= 0 ? duration : 0;
        return duration;
    }

}
