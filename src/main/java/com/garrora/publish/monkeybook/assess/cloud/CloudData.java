package com.garrora.publish.monkeybook.assess.cloud;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable cloud control payload whose public fields are read directly.
 */
public class CloudData implements Serializable {

    /**
     * 配置状态
     * 0 : 不显示麦克风
     * 1 : 显示麦克风-不显示复读
     * 2 : 显示麦克风-显示复读
     **/
    public int coreType;

    /**
     * 麦克风点击提示开关
     * 0 : 关
     * 其它: 开
     **/
    public int defaultCoreType;

    /**
     * 离线环境
     * 0 新版离线
     * 1 旧版离线（无微测）
     */
    public int coreServerType;

    /**
     * 默认离线环境
     * 0 新版离线
     * 1 旧版离线（无微测）
     */
    public int defaultCoreServerType;

    /**
     * 新复读模式
     * 0 不开：
     * 1 开：
     */
    public int repeatType;

    /**
     * 默认新复读模式
     * 0 不开：
     * 1 开：
     */
    public int defRepeatType;

    public List<String> bookList;

    public List<LessonListBean> lessonList;

    /**
     * Also Serializable, because it sits inside lessonList of a serialized CloudData.
     */
    public static class LessonListBean implements Serializable {
        public String lessonId;

        public List<String> courseSegmentIds;
    }

    public String appVersion;
}
