/*
 * Decides which assessment engine client and network type to use, and whether repeat mode is
 * supported, for new offline, per-lesson or per-book contexts. Each lookup first checks a debug
 * override set through openDebug or openRepeat, which applies when its index is positive and the
 * build is not a release. Otherwise the lookup fetches a cloud object from a factory by key, runs
 * setup on it and then reads the config. The singleton holds the two debug indices as shared
 * state.
 */
package com.garrora.publish.monkeybook.assess.cloud;

import android.text.TextUtils;

import com.garrora.imonkey.mkai.assess.AssessConstants;
import com.garrora.publish.monkeybook.assess.cloud.repeat.BaseRepeatCloud;
import com.garrora.publish.monkeybook.assess.cloud.repeat.RepeatCloudFactory;
import com.garrora.publish.monkeybook.assess.cloud.sdk.BaseSdkCloud;
import com.garrora.publish.monkeybook.assess.cloud.sdk.SdkCloudFactory;

public class AssessControl {

    private AssessControl() {
    }

    private static class Holder{
        private static final AssessControl INSTANCE = new AssessControl();
    }

    public static AssessControl get() {
        return Holder.INSTANCE;
    }

    //------------------------------------配置实体--------------------------------------//

    private int mDebugToolType = 0;

    /**
     * Debug repeat override index; debugTypeRepeat maps its value to the answer.
     */
    private int mDebugToolRepeatType = 0;

    /**
     * Uses the "new_offline" factory key. A positive mDebugToolType outside release builds
     * short-circuits this to the debug config.
     */
    public CloudConfig getNewOfflineConfig() {
        if (mDebugToolType > 0 && !isRelease()) {
            return debugTypeConfig();
        }
        BaseSdkCloud cloud = SdkCloudFactory.getCloud("new_offline");
        cloud.setup();
        return cloud.getConfig();
    }

    /**
     * 单元获取
     */
    public CloudConfig getConfig(String lessonId, String courseSegmentIds) {
        if (mDebugToolType > 0 && !isRelease()) {
            return debugTypeConfig();
        }
        BaseSdkCloud cloud = SdkCloudFactory.getCloud("class");
        cloud.setup();
        return cloud.getConfig(lessonId, courseSegmentIds);
    }

    /**
     * 全书获取
     */
    public CloudConfig getConfig(String bookId) {
        if (mDebugToolType > 0 && !isRelease()) {
            return debugTypeConfig();
        }
        BaseSdkCloud cloud = SdkCloudFactory.getCloud("book");
        cloud.setup();
        return cloud.getConfig(bookId);
    }

    /**
     * 是否支持复读
     */
    public boolean getRepeatConfig(String lessonId, String courseSegmentIds) {
        if (mDebugToolRepeatType > 0 && !isRelease()) {
            return debugTypeRepeat();
        }
        BaseRepeatCloud cloud = RepeatCloudFactory.getCloud("class");
        cloud.setup();
        return cloud.getConfig(lessonId, courseSegmentIds);
    }

    public boolean getRepeatConfig(String bookId) {
        if (mDebugToolRepeatType > 0 && !isRelease()) {
            return debugTypeRepeat();
        }
        BaseRepeatCloud cloud = RepeatCloudFactory.getCloud("book");
        cloud.setup();
        return cloud.getConfig(bookId);
    }


    //-----------------------------------其他处理---------------------------------------//

    private CloudConfig debugTypeConfig() {
        // Fixed debug choice: the AILAB2 client with OFFLINE network type, whatever the book or
        // lesson.
        return new CloudConfig(AssessConstants.ImplClient.AILAB2, AssessConstants.NetType.OFFLINE);
    }

    private boolean debugTypeRepeat() {
        // Only reached with a positive index: 1 means repeat is unsupported (false), while 2 or
        // any higher value means supported (true).
        return mDebugToolRepeatType != 1;
    }

    /**
     * Stores the index only; it takes effect on the next lookup, and 0 turns the override off.
     */
    public void openDebug(int index){
        mDebugToolType = index;
    }
    public void openRepeat(int index){
        mDebugToolRepeatType = index;
    }

    /**
     * 构建类型是否为 release
     */
    private boolean isRelease() {
        return TextUtils.equals("profile", "release");
    }
}
