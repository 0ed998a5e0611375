/*
 * Describes one uploaded image or audio resource: where in the course it belongs, what it is for,
 * where it was stored, and optional grading and speech-evaluation data. The constructor takes the
 * placement fields and records the running app's version name, while the remaining fields are set
 * afterwards through setters. Most getters turn null into "", but re_uni_id, ai_text and ai_score
 * come back raw, and toString prints the raw fields.
 */
package com.garrora.publish.monkeybook.web.jsbean;

import com.garrora.publish.framework.base.ContextManager;
import com.garrora.publish.framework.utils.AppUtils;

import java.io.Serializable;

/**
 * 资源上传数据
 */

public class UploadResourceBean implements Serializable{
    /**
     * Expected values of source_type; getSourseTypeName maps each one to a display name.
     */
    public static final String SOURSE_TYPE_IMG = "image";
    public static final String SOURSE_TYPE_AUDIO = "audio";


    private String subject_type;//课程学科学科拼音简写（如yw,sx,yy,wl等）
    private String section_id;//所在挂件
    private String slice_id;//课本切片ID
    private String source_type;//  image:图片      audio:音频
    private String source_detail_type;//上传用途与用法（收藏，评分，提交等）
    private String source_url;//上传成功后的远程资源地址
    private String version ;//需要记录上传时上传APP当前版本号
    private String lesson_id;//记录课程ID

    //其他扩展字段
    private String result_json;//后期可能会需要上传一些json数据使用
    private String score;//后期可能会有评分与打分机制
    private String file_play_time;//后期可能会上传音视频时长
    /**
     * Grade from 0 to 4 as text, with 0 the lowest and 4 the highest.
     */
    private String rank;//  0:差; 1:及格，2：合格，3：优良，4：优秀
    private String fileName;//文件名
    private String lessonName;//课程名称
    private String section_Name;//章节名称
    private String re_uni_id;//批改id map形式传入

    //语音评测拓展
    private String ai_text;//语音评测拓展
    private String ai_score;//语音评测拓展



    /**
     * version is read from the application's version name when the object is built rather than
     * passed in; setVersion can replace it afterwards.
     */
    public UploadResourceBean(String subject_type, String section_id, String slice_id, String source_type, String source_detail_type,String lesson_id) {
        this.subject_type = subject_type;
        this.section_id = section_id;
        this.slice_id = slice_id;
        this.source_type = source_type;
        this.source_detail_type = source_detail_type;
        this.version=AppUtils.getVersionName(ContextManager.getApplication());
        this.lesson_id=lesson_id;
    }

    public String getRe_uni_id() {
        return re_uni_id;
    }

    public void setRe_uni_id(String re_uni_id) {
        this.re_uni_id = re_uni_id;
    }

    public String getAi_text() {
        return ai_text;
    }

    public void setAi_text(String ai_text) {
        this.ai_text = ai_text;
    }

    public String getAi_score() {
        return ai_score;
    }

    public void setAi_score(String ai_score) {
        this.ai_score = ai_score;
    }

    public String getSubject_type() {
        return subject_type==null?"":subject_type;
    }

    public void setSubject_type(String subject_type) {
        this.subject_type = subject_type;
    }

    public String getSection_id() {
        return section_id==null?"":section_id;
    }

    public void setSection_id(String section_id) {
        this.section_id = section_id;
    }

    /**
     * This pair reads and writes slice_id under the name Slice rather than Slice_id.
     */
    public String getSlice() {
        return slice_id==null?"":slice_id;
    }

    public void setSlice(String slice_id) {
        this.slice_id = slice_id;
    }

    public String getSource_type() {
        return source_type==null?"":source_type;
    }

    public void setSource_type(String source_type) {
        this.source_type = source_type;
    }

    public String getSource_detail_type() {
        return source_detail_type==null?"":source_detail_type;
    }

    public String getFileName() {
        return fileName==null?"":fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getLessonName() {
        return lessonName==null?"":lessonName;
    }

    public String getSection_Name() {
        return section_Name==null?"":section_Name;
    }

    public void setSection_Name(String section_Name) {
        this.section_Name = section_Name;
    }

    public void setLessonName(String lessonName) {
        this.lessonName = lessonName;
    }

    public void setSource_detail_type(String source_detail_type) {
        this.source_detail_type = source_detail_type;
    }

    public String getSource_url() {
        return source_url==null?"":source_url;
    }

    public void setSource_url(String source_url) {
        this.source_url = source_url;
    }

    public String getVersion() {
        return version==null?"":version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getLesson_id() {
        return lesson_id==null?"":lesson_id;
    }

    public void setLesson_id(String lesson_id) {
        this.lesson_id = lesson_id;
    }

    public String getResult_json() {
        return result_json==null?"":result_json;
    }

    public void setResult_json(String result_json) {
        this.result_json = result_json;
    }

    public String getScore() {
        return score==null?"":score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getFile_play_time() {
        return file_play_time==null?"":file_play_time;
    }

    public void setFile_play_time(String file_play_time) {
        this.file_play_time = file_play_time;
    }

    public String getRank() {
        return rank==null?"":rank;
    }

    public void setRank(String rank) {
        this.rank = rank;
    }

    /**
     * A String switch throws NullPointerException when source_type is null, unlike the getters
     * that map null to ""; "image" gives 图片, "audio" gives 音频, and any other text gives an empty
     * string.
     */
    public String getSourseTypeName() {
        switch (source_type) {
            case SOURSE_TYPE_IMG:
                return "图片";
            case SOURSE_TYPE_AUDIO:
                return "音频";
            default:
                break;
        }
        return "";
    }

    /**
     * Prints the raw fields, so a null shows as 'null' rather than the "" the getters return;
     * re_uni_id is not included.
     */
    @Override
    public String toString() {
        return "UploadResourceBean{" +
                "subject_type='" + subject_type + '\'' +
                ", section_id='" + section_id + '\'' +
                ", slice_id='" + slice_id + '\'' +
                ", source_type='" + source_type + '\'' +
                ", source_detail_type='" + source_detail_type + '\'' +
                ", source_url='" + source_url + '\'' +
                ", version='" + version + '\'' +
                ", lesson_id='" + lesson_id + '\'' +
                ", result_json='" + result_json + '\'' +
                ", score='" + score + '\'' +
                ", file_play_time='" + file_play_time + '\'' +
                ", rank='" + rank + '\'' +
                ", fileName='" + fileName + '\'' +
                ", lessonName='" + lessonName + '\'' +
                ", section_Name='" + section_Name + '\'' +
                ", ai_text='" + ai_text + '\'' +
                ", ai_score='" + ai_score + '\'' +
                '}';
    }
}
