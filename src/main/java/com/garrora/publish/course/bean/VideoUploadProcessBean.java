/*
 * Describes one progress report for a task: the task and parent task ids, a data amount, a study
 * time value with its unit, the resource and its type, and an action code. toString prints every
 * field for logging.
 */
package com.garrora.publish.course.bean;

public class VideoUploadProcessBean {
    public String user_task_uuid ;
    public String parent_task_uuid ;
    public int unit ; // 数据量
    /**
     * Read this together with interval_unit: a value of 90 means 90 milliseconds when
     * interval_unit is 1 and 90 seconds when it is 2.
     */
    public int value ; // 学习时长
    // 时间单位
    /**
     * 1:毫秒
     * 2:秒
     */
    public int interval_unit;
    /**
     * 学习的资源
     */
    public String resource;
    /**
     * 参考Bll数据类型
     *document:文档资源
     * mark_paper:精批练习
     * self_mark_paper:自批练习
     * discount_mark_paper:奖学金试卷
     * video_colorful_screen_page:震惊页
     * video_max_screen_page:最大化页
     * video_min_screen_page:最小化页
     *
     */
    public String  resource_type;
    /*
        上传上报的动作
     */
    public int action ;

    @Override
    public String toString() {
        return "VideoUploadProcessBean{" +
                "user_task_uuid='" + user_task_uuid + '\'' +
                ", parent_task_uuid='" + parent_task_uuid + '\'' +
                ", unit=" + unit +
                ", value=" + value +
                ", interval_unit=" + interval_unit +
                ", resource='" + resource + '\'' +
                ", resource_type='" + resource_type + '\'' +
                ", action=" + action +
                '}';
    }

}
