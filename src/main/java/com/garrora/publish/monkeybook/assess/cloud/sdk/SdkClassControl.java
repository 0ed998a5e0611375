/*
 * Chooses the evaluation network type for in-class assessment. setupCloudData first checks
 * "app_assess_version" and stops unless the current app version is missing from it. Otherwise it
 * parses "app_assess_config" into server types and a map from lesson id to segment ids. getConfig
 * expects a lesson id and a segment id, and getCore checks that pair against the map to pick the
 * configured server type over the default.
 */
package com.garrora.publish.monkeybook.assess.cloud.sdk;

import com.garrora.imonkey.mkai.assess.AssessConstants;
import com.garrora.publish.framework.logger.BookLogger;
import com.garrora.publish.framework.utils.GsonUtil;
import com.garrora.publish.monkeybook.assess.cloud.CloudConfig;
import com.garrora.publish.monkeybook.assess.cloud.CloudData;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

class SdkClassControl extends BaseSdkCloud {
    private final static String TAG = "ClassControl";
    /**
     * Null until a config with a lesson list is parsed. A later lesson entry with the same id
     * replaces an earlier one.
     */
    private Map<String, List<String>> mLessonInfo;
    private boolean isCurrentAdaptConfig;

    private static class Holder {
        private static final SdkClassControl INSTANCE = new SdkClassControl();
    }

    public static SdkClassControl get() {
        return Holder.INSTANCE;
    }

    private SdkClassControl() {
    }

    @Override
    protected void setupCloudData(Map<String, String> cloudData) {
        String assessVersionConfig = cloudData.get("app_assess_version");
        BookLogger.d("AssessControl " + TAG, String.format("app_assess_book_config: %s", assessVersionConfig));
        try {
            if (assessVersionConfig != null) {
                // Listing the current version turns the cloud scheme off. For "1.0.0,1.1.0" and
                // version "1.1.0" the flag is false, while a missing key turns it on. A null
                // current version makes contains throw, and the catch turns that into false.
                isCurrentAdaptConfig = !assessVersionConfig.contains(mCurrentAppVersion);
            } else {
                isCurrentAdaptConfig = true;
            }
            BookLogger.d("AssessControl " + TAG, "当前版本是否开启云控灰度配置：" + isCurrentAdaptConfig);
        } catch (Exception e) {
            e.printStackTrace();
            isCurrentAdaptConfig = false;
            BookLogger.e("AssessControl " + TAG, "云控版本控制获取失败 : " + e.getMessage());
        }
        //当前版本不适配云控方案时，不再解析评测数据
        if (!isCurrentAdaptConfig) {
            BookLogger.d("AssessControl " + TAG, "不适配云控方案，不在解析云控评测数据");
            // Returning here leaves the lesson map null and mDefServerType at 0, so getConfig then
            // always yields offline.
            return;
        }
        String config = cloudData.get("app_assess_config");
        BookLogger.d("AssessControl " + TAG, String.format("app_assess_config: %s", config));
        CloudData cloudDataBean = null;
        try {
            cloudDataBean = GsonUtil.getInstance().fromJson(config, CloudData.class);
        } catch (Exception e) {
            BookLogger.e("AssessControl " + TAG, "云控评测数据解析失败 : " + e.getMessage());
        }
        if (cloudDataBean != null) {
            try {
                mDefCore = cloudDataBean.defaultCoreType;
                mCore = cloudDataBean.coreType;
                mServerType = cloudDataBean.coreServerType;
                mDefServerType = cloudDataBean.defaultCoreServerType;

                if (cloudDataBean.lessonList != null) {
                    mLessonInfo = new HashMap<>();
                    for (CloudData.LessonListBean bean : cloudDataBean.lessonList) {
                        mLessonInfo.put(bean.lessonId, bean.courseSegmentIds);
                    }
                }
            } catch (Exception e) {
                BookLogger.e("AssessControl " + TAG, "课中云控评测数据准备失败 : " + e.getMessage());
            }
        }
    }

    @Override
    public CloudConfig getConfig(String... strings) {
        AssessConstants.ImplClient implClient = AssessConstants.ImplClient.AILAB2;
        AssessConstants.NetType netType = AssessConstants.NetType.OFFLINE;

        int serviceType = mDefServerType;
        // Exactly two values are required, lesson id first and segment id second; any other count
        // returns AILAB2 offline.
        if (strings != null && strings.length == 2) {
            if (getCore(strings[0], strings[1])) {
                // A matched pair uses coreServerType and an unmatched one uses
                // defaultCoreServerType. For example, with 1 and 0, a listed segment is evaluated
                // online and any other offline.
                serviceType = mServerType;
            }
        } else {
            BookLogger.d("AssessControl " + TAG, "cloud 云控结果：传入id解析失败");
            return new CloudConfig(implClient, netType);
        }
        implClient = AssessConstants.ImplClient.AILAB2;
        netType = serviceType == 1 ? AssessConstants.NetType.ONLINE : AssessConstants.NetType.OFFLINE;
        BookLogger.d("AssessControl " + TAG, "cloud 云控结果：" + implClient.name()
                + " netType: " + netType.name());
        return new CloudConfig(implClient, netType);
    }

    private boolean getCore(String lessonId, String courseId) {
        if (mLessonInfo == null) {
            BookLogger.d("AssessControl " + TAG, "getCore 云控课程数据获取失败");
            return false;
        }
        // A lesson missing from the map, or mapped to a null segment list, counts as not
        // configured.
        List<String> partIds = mLessonInfo.get(lessonId);
        if (partIds == null) {
            BookLogger.d("AssessControl " + TAG, "getCore 无课程数据 ,lessonId=" + lessonId);
            return false;
        }
        if (!partIds.contains(courseId)) {
            BookLogger.d("AssessControl " + TAG, "getCore 课程无环节数据 ,partId=" + courseId);
            return false;
        }
        return true;
    }
}
