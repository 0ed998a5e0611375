/*
 * Answers the repeat setting for a lesson segment. setupCloudData turns the config's lesson list
 * into a map from lesson id to its segment ids. getConfig picks the configured repeat type only
 * when the given segment is listed under the given lesson, and the default otherwise. Like the
 * book variant, it is a single lazily created instance whose state setup fills once.
 */
package com.garrora.publish.monkeybook.assess.cloud.repeat;

import android.text.TextUtils;

import com.garrora.publish.framework.logger.BookLogger;
import com.garrora.publish.monkeybook.assess.cloud.CloudData;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

class RepeatClassControl extends BaseRepeatCloud {

    public static RepeatClassControl get() {
        return Holder.INSTANCE;
    }

    private static final String TAG = "RepeatClassControl";

    private static class Holder {
        private static final RepeatClassControl INSTANCE = new RepeatClassControl();
    }

    private RepeatClassControl() {}

    private boolean isCurrentAdaptConfig = false;

    private Map<String, List<String>> mLessonInfo;

    @Override
    protected void setupCloudData(CloudData cloudData) {
        if (cloudData != null) {

            mDefRepeatType = cloudData.defRepeatType;
            mRepeatType = cloudData.repeatType;
            if (cloudData.lessonList != null) {
                // If a lessonId appears more than once, only the last bean's segment list is kept,
                // since put replaces earlier entries.
                mLessonInfo = new HashMap<>();
                for (CloudData.LessonListBean bean : cloudData.lessonList) {
                    mLessonInfo.put(bean.lessonId, bean.courseSegmentIds);
                }
            }

            String appVersion = cloudData.appVersion;
            if (!TextUtils.isEmpty(appVersion)) {
                // A non-empty appVersion that contains the current version disables the lesson
                // list for this build; an empty appVersion enables it.
                isCurrentAdaptConfig = !appVersion.contains(mCurrentAppVersion);
            } else {
                isCurrentAdaptConfig = true;
            }
            BookLogger.d("AssessControl " + TAG, "当前版本是否开启云控灰度配置：" + isCurrentAdaptConfig);
        }
    }

    @Override
    public boolean getConfig(String... id) {
        if (!isCurrentAdaptConfig) {
            BookLogger.d("AssessControl " + TAG, "cloud 云控结果：该版本不适配，使用默认配置");
            return mDefRepeatType == 1;
        }

        // Expects exactly two ids: the lesson id first and the course segment id second.
        if (id == null || id.length != 2) {
            BookLogger.d("AssessControl " + TAG, "cloud 云控结果：传入id解析失败");
            return mDefRepeatType == 1;
        }

        int repeatType;

        if(getCore(id[0], id[1])) {
            repeatType = mRepeatType;
        }else {
            repeatType = mDefRepeatType;
        }
        BookLogger.d("AssessControl " + TAG, "cloud 云控结果：repeatType " + repeatType);
        return repeatType == 1;
    }

    private boolean getCore(String lessonId, String courseSegmentId) {
        if (mLessonInfo == null) {
            BookLogger.d("AssessControl " + TAG, "getCore 云控课程数据获取失败");
            return false;
        }

        // A lesson listed with a null segment list is handled like an unlisted lesson. Example
        // with map {L1: [S1]}: getConfig("L1","S1") uses mRepeatType, while ("L1","S2") uses
        // mDefRepeatType.
        List<String> segmentIds = mLessonInfo.get(lessonId);
        if (segmentIds == null) {
            BookLogger.d("AssessControl " + TAG, "getCore 无课程数据 ,lessonId=" + lessonId);
            return false;
        }

        if (!segmentIds.contains(courseSegmentId)) {
            BookLogger.d("AssessControl " + TAG, "getCore 课程无环节数据 ,courseSegmentId=" + courseSegmentId);
            return false;
        }
        return true;
    }
}
