/*
 * Gson-mapped audio resources for a speech task: a package URL with its MD5, audio for each
 * behavior, a pool of touch sounds and audio for each score level. The lookup methods return the
 * audio string from the first matching OrationBehaviorRes. They fall back to an empty string when
 * lists, keys or matches are missing.
 */
package com.evrirex.parentsmeeting.modules.newinstantvideo.entity;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.evrirex.lib.framework.utils.string.MD5Utils;

import java.util.List;

/**
 * 音频列表
 */
public class OrationAudioRes {
    @SerializedName("package_url")
    private String subjectRes;
    @SerializedName("package_md5")
    private String subjectResMac;
    @SerializedName("behavior")
    private List<OrationBehaviorRes> behaviorRes;
    @SerializedName("touch_audio")
    private OrationBehaviorRes touchAudio;
    @SerializedName("score")
    private List<OrationBehaviorRes> scoreAudio;//得分等级对应的音频资源

    /**
     * The name is the MD5 of the package URL, so one URL always maps to the same name; an empty or
     * null URL gives null instead.
     */
    public String subjectResName(){
        if(TextUtils.isEmpty(subjectRes)){
            return null;
        }else{
            return MD5Utils.md5(subjectRes);
        }
    }

    public String getSubjectRes() {
        return subjectRes;
    }

    public void setSubjectRes(String subjectRes) {
        this.subjectRes = subjectRes;
    }

    public String getSubjectResMac() {
        return subjectResMac;
    }

    public void setSubjectResMac(String subjectResMac) {
        this.subjectResMac = subjectResMac;
    }

    public List<OrationBehaviorRes> getBehaviorRes() {
        return behaviorRes;
    }

    public void setBehaviorRes(List<OrationBehaviorRes> behaviorRes) {
        this.behaviorRes = behaviorRes;
    }

    public OrationBehaviorRes getTouchAudio() {
        return touchAudio;
    }

    public void setTouchAudio(OrationBehaviorRes touchAudio) {
        this.touchAudio = touchAudio;
    }

    public List<OrationBehaviorRes> getScoreAudio() {
        return scoreAudio;
    }

    public void setScoreAudio(List<OrationBehaviorRes> scoreAudio) {
        this.scoreAudio = scoreAudio;
    }

    /**
     * 根据 behaviorId从behaviorRes中查找第一个对应行为的 语音数据
     * @param behaviorId
     * @return
     */
    public String getBehaviorResById(String behaviorId){
        if(behaviorRes != null && behaviorId != null){
            for(OrationBehaviorRes res : behaviorRes){
                // Only the first entry with this ID counts. If its audio list is empty, the result
                // is "" even when a later entry with the same ID has audio.
                if(behaviorId.equals(res.getBehaviorId())){
                    if(res.getAudio() != null && res.getAudio().size() != 0){
                        return res.getAudio().get(0).getAudio();
                    }
                    return "";
                }
            }
        }
        return "";
    }

    /**
     * 随机选取触摸音频资源
     * @return
     */
    public String getTouchResRandom(){
        if(touchAudio != null &&touchAudio.getAudio() != null && touchAudio.getAudio().size() != 0){
            // Math.random() lies in [0, 1), so the index runs from 0 to size - 1. For example, 3
            // clips and 0.7 give 2.1, which the cast truncates to 2.
            int index = (int)(Math.random() * touchAudio.getAudio().size());
            return touchAudio.getAudio().get(index).getAudio();
        }
        return "";
    }

    /**
     * 根据 scoreRate从scoreAudio中查找第一个对应等级的 语音数据
     * @param scoreRate
     * @return
     */
    public String getScoreResByLevel(String scoreRate){
        // Score levels are matched against each entry's behaviorId; an empty or null scoreRate
        // returns "" without searching.
        if(scoreAudio != null && !TextUtils.isEmpty(scoreRate)){
            for(OrationBehaviorRes res : scoreAudio){
                if(scoreRate.equals(res.getBehaviorId())){
                    if(res.getAudio() != null && res.getAudio().size() != 0){
                        return res.getAudio().get(0).getAudio();
                    }
                    return "";
                }
            }
        }
        return "";
    }
}
