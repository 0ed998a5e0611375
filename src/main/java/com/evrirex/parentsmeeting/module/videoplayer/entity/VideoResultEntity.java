package com.evrirex.parentsmeeting.module.videoplayer.entity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 请求课程视频（场次、回放）等接口的结果。
 */
public class VideoResultEntity {
    /** 文理科：1 理科，2 文科 */
    private int isArts;
    /** 直播形式：1 标准版，2 直播并行，6 半身直播 */
    private int pattern;
    private int isMul;
    /** 是否允许标记 */
    private int isAllowMarkpoint;
    /** 学段 */
    private String learning_stage;
    private String getInfoStr;
    /** 标记点 */
    private ArrayList<VideoPointEntity> lstPoint = new ArrayList<>();
    /** 按场次 id 存的场次 */
    private Map<String, VideoSectionEntity> mapVideoSectionEntity = new HashMap<>();
    /** 接口返回的 tip */
    private int resultType;
    /** 得到的金币 */
    private int goldNum;
    private String msg;
    /** 答对题数 */
    private int rightNum;

    public int getIsArts() {
        return isArts;
    }

    public void setIsArts(int isArts) {
        this.isArts = isArts;
    }

    public int getPattern() {
        return pattern;
    }

    public void setPattern(int pattern) {
        this.pattern = pattern;
    }

    public int getIsMul() {
        return isMul;
    }

    public void setIsMul(int isMul) {
        this.isMul = isMul;
    }

    public int getIsAllowMarkpoint() {
        return isAllowMarkpoint;
    }

    public void setIsAllowMarkpoint(int isAllowMarkpoint) {
        this.isAllowMarkpoint = isAllowMarkpoint;
    }

    public String getLearning_stage() {
        return learning_stage;
    }

    public void setLearning_stage(String learning_stage) {
        this.learning_stage = learning_stage;
    }

    public String getGetInfoStr() {
        return getInfoStr;
    }

    public void setGetInfoStr(String getInfoStr) {
        this.getInfoStr = getInfoStr;
    }

    public ArrayList<VideoPointEntity> getLstPoint() {
        return lstPoint;
    }

    public void setLstPoint(ArrayList<VideoPointEntity> lstPoint) {
        this.lstPoint = lstPoint;
    }

    public Map<String, VideoSectionEntity> getMapVideoSectionEntity() {
        return mapVideoSectionEntity;
    }

    public void setMapVideoSectionEntity(Map<String, VideoSectionEntity> mapVideoSectionEntity) {
        this.mapVideoSectionEntity = mapVideoSectionEntity;
    }

    public int getResultType() {
        return resultType;
    }

    public void setResultType(int resultType) {
        this.resultType = resultType;
    }

    public int getGoldNum() {
        return goldNum;
    }

    public void setGoldNum(int goldNum) {
        this.goldNum = goldNum;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getRightNum() {
        return rightNum;
    }

    public void setRightNum(int rightNum) {
        this.rightNum = rightNum;
    }
}
