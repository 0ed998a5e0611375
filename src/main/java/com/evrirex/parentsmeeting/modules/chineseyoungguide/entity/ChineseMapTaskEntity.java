package com.evrirex.parentsmeeting.modules.chineseyoungguide.entity;

/**
 * 语文启蒙地图上的一讲：名称、课次与任务 id、背景图、顺序、学习状态（1~3），以及本地取到的视频地址
 * 由 fastjson 按接口字段名解析
 */
public class ChineseMapTaskEntity {

    private String name;
    private String course_id;
    private String plan_id;
    private String origin_plan_id;
    private String task_id;
    private String bgpic;
    private String sort_flag;
    private int status;
    private String videoUrl;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCourse_id() {
        return course_id;
    }

    public void setCourse_id(String course_id) {
        this.course_id = course_id;
    }

    public String getPlan_id() {
        return plan_id;
    }

    public void setPlan_id(String plan_id) {
        this.plan_id = plan_id;
    }

    public String getOrigin_plan_id() {
        return origin_plan_id;
    }

    public void setOrigin_plan_id(String origin_plan_id) {
        this.origin_plan_id = origin_plan_id;
    }

    public String getTask_id() {
        return task_id;
    }

    public void setTask_id(String task_id) {
        this.task_id = task_id;
    }

    public String getBgpic() {
        return bgpic;
    }

    public void setBgpic(String bgpic) {
        this.bgpic = bgpic;
    }

    public String getSort_flag() {
        return sort_flag;
    }

    public void setSort_flag(String sort_flag) {
        this.sort_flag = sort_flag;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }
}
