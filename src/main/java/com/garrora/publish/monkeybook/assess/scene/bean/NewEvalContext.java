/*
 * Carries the context of one evaluation: source type, file name, slice id, upload choice, report
 * data, local video paths, countdown and cue tone settings, a sign and a scene timeout. Every
 * value is a string except the report map and the sign, and each is stored and returned as given
 * by plain accessors. isAutoUpload is the only method that interprets a value, turning the upload
 * string into a yes or no.
 */
package com.garrora.publish.monkeybook.assess.scene.bean;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.Map;

public class NewEvalContext implements Serializable {


    private String source_detail_type;
    private String filename;
    private String slice_id;
    /**
     * 0:不自动上传,需要用户主动点击上传 1:自动上传
     */
    private String auto_upload;// 用于摄影配置

    /**
     * The setter stores the caller's map itself and the getter hands back that same map, so a
     * change made through either side is seen by the other.
     */
    private Map<String, String> report_data;

    private String camera_video_path; // 设置不上传的时候  摄像头视频 本地的绝对路径
    private String screen_video_path; // 设置不上传的时候  屏幕录制的视频 本地的绝对路径

    /**
     * 屏幕录制显示倒数时间 0.不显示 1.显示
     */
    private String display_count_down;

    private SceneGroupSign sign;//无客户端业务逻辑

    private String scene_timeout;
    private String close_cue_tone;
    public String getClose_cue_tone() {
        return close_cue_tone;
    }

    public void setClose_cue_tone(String close_cue_tone) {
        this.close_cue_tone = close_cue_tone;
    }

    public String getCamera_video_path() {
        return camera_video_path;
    }

    public void setCamera_video_path(String camera_video_path) {
        this.camera_video_path = camera_video_path;
    }

    public String getScreen_video_path() {
        return screen_video_path;
    }

    public void setScreen_video_path(String screen_video_path) {
        this.screen_video_path = screen_video_path;
    }


    public String getAuto_upload() {
        return auto_upload;
    }

    public void setAuto_upload(String auto_upload) {
        this.auto_upload = auto_upload;
    }

    /**
     * Treats upload as on unless told otherwise: "1", null and "" all give true, while "0" or any
     * other text such as "true" gives false. TextUtils.isEmpty counts both null and the empty
     * string as empty, which is why a missing value turns auto upload on.
     */
    public boolean isAutoUpload() {
        if ("1".equals(auto_upload) || TextUtils.isEmpty(auto_upload)) {
            return true;
        } else {
            return false;
        }
    }


    public String getSource_detail_type() {
        return source_detail_type;
    }

    public void setSource_detail_type(String source_detail_type) {
        this.source_detail_type = source_detail_type;
    }


    public String getFilename() {
        return filename;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public Map<String, String> getReport_data() {
        return report_data;
    }

    public void setReport_data(Map<String, String> report_data) {
        this.report_data = report_data;
    }

    public String getSlice_id() {
        return slice_id;
    }

    public void setSlice_id(String slice_id) {
        this.slice_id = slice_id;
    }

    public String getScene_timeout() {
        return scene_timeout;
    }

    public void setScene_timeout(String scene_timeout) {
        this.scene_timeout = scene_timeout;
    }

    public String getDisplay_count_down() {
        return display_count_down;
    }

    public void setDisplay_count_down(String display_count_down) {
        this.display_count_down = display_count_down;
    }

    public SceneGroupSign getSign() {
        return sign;
    }

    public void setSign(SceneGroupSign sign) {
        this.sign = sign;
    }

    /**
     * Lists every field except close_cue_tone; string fields are wrapped in quotes, so a null one
     * prints as 'null', while report_data and sign print through their own toString.
     */
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("NewEvalContext{");
        sb.append("source_detail_type='").append(source_detail_type).append('\'');
        sb.append(", filename='").append(filename).append('\'');
        sb.append(", slice_id='").append(slice_id).append('\'');
        sb.append(", auto_upload='").append(auto_upload).append('\'');
        sb.append(", report_data=").append(report_data);
        sb.append(", camera_video_path='").append(camera_video_path).append('\'');
        sb.append(", screen_video_path='").append(screen_video_path).append('\'');
        sb.append(", display_count_down='").append(display_count_down).append('\'');
        sb.append(", sign=").append(sign);
        sb.append(", scene_timeout='").append(scene_timeout).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
