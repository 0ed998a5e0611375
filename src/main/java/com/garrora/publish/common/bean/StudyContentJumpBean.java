/*
 * Adds display fields to the callback bean: point-read state and text, teacher, cover images and
 * download links. Because it extends that bean, it also inherits the playback and fid lookups.
 */
package com.garrora.publish.common.bean;

public class StudyContentJumpBean extends WebCallbackBean {
    /**
     * Only this field has a getter and setter; every other field here is read and written
     * directly.
     */
    public int view_status;//点读组件隐藏显示状态
    public String view_text;//点读组件文案
    public int media_duration;//视频时长
    public String video_cover_img;//视频封面图
    public String video_tag;//视频角标
    public String cover_img;//图片封面图
    public String teacher_name;//老师名称
    public String teacher_image;//老师头像
    public String tag_title;//点读标签
    public String teacher_unionid;//老师头像自定义埋点
    public String download;//题目下载文案
    public String paper_h5_url;//题目下载跳转h5url地址
    public String offline_practice_h5_url;//线下练习跳转h5地址

    public int getView_status() {
        return view_status;
    }

    public void setView_status(int view_status) {
        this.view_status = view_status;
    }

}
