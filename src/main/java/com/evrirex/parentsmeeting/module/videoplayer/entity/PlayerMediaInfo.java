/*
 * Carries the parameters a player needs to open either a live stream (stream id, protocol,
 * options, server times) or an on-demand file (path plus request headers). Callers fill it through
 * one of the constructors and adjust it with the setters. The class runs no playback logic itself,
 * so every field reads back exactly as stored except fileResolution, which is normalized on the
 * way in. Fields that the chosen constructor does not take keep their Java defaults or the initial
 * values given here.
 */
package com.evrirex.parentsmeeting.module.videoplayer.entity;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class PlayerMediaInfo {

    private String streamId;
    private int protocol;
    private int liveTypeId;
    private float startPos;
    private ArrayList<PlayOption> options;
    private int strategyType;
    /**
     * Held and returned by reference: getAccuratePausePosition hands out this same array, so a
     * caller that edits it changes what every other holder of this object sees.
     */
    private long[] accuratePausePosition;
    private boolean startOnPrepared;
    /**
     * Starts at 0 and changes only through the 13- and 10-argument constructors or setHasSdHd.
     */
    private int hasSdHd = 0;
    /**
     * Never null: the initializer, both constructors that take it and setFileResolution all turn
     * null or empty input into "", and the constructors that skip it leave this initial value.
     */
    private String fileResolution = "";
    /**直播间相关信息*/
    private int bid;
    private long startServerTime;
    private long currServerTime;
    /**点播数据*/
    private String path;
    /**
     * Package-private, unlike the other fields, so classes in this package can read or replace it
     * without getHeads or setHeads; only the path constructor and setHeads assign it here.
     */
    HashMap<String, String> heads;

    /**
     * classMode and stuMode start at 1 and no constructor takes them, so they stay 1 until their
     * setters run.
     */
    private int classMode = 1;
    private int stuMode = 1;
    private String planId;
    private int pattern;

    public PlayerMediaInfo() {
    }

    /**
     * Builds an on-demand entry from a file path and headers; the live-stream fields stay null or
     * 0, and the headers map is stored as given rather than copied.
     */
    public PlayerMediaInfo(String path, float startPos, int liveTypeId, HashMap<String, String> heads) {
        this.path = path;
        this.startPos = startPos;
        this.liveTypeId = liveTypeId;
        this.heads = heads;
    }

    /**
     * @param streamId 直播流ID
     * @param protocol 播放协议
     * @param liveTypeId 视频格式
     * @param startPos 开始播放位置
     * @param bid 课程标识
     * @param startServerTime 课程开课时间
     * @param currServerTime 服务当前时间
     * @param options 播放选项
     * @param strategyType 切换直播流策略
     * @param accuratePausePosition 精准暂停的时间参数
     * @param startOnPrepared 缓存加载完成之后开始播放
     * @param hasSdHd 是否有标清/高清
     * @param fileResolution 文件分辨率，为空时取""
     */
    public PlayerMediaInfo(String streamId, int protocol, int liveTypeId, float startPos, int bid, long startServerTime, long currServerTime, ArrayList<PlayOption> options, int strategyType, long[] accuratePausePosition, boolean startOnPrepared, int hasSdHd, String fileResolution) {
        // Full live-stream form: the only constructor that sets the server times together with the
        // start position and the stream fields.
        this.streamId = streamId;
        this.protocol = protocol;
        this.liveTypeId = liveTypeId;
        this.startPos = startPos;
        this.bid = bid;
        this.startServerTime = startServerTime;
        this.currServerTime = currServerTime;
        this.options = options;
        this.strategyType = strategyType;
        this.accuratePausePosition = accuratePausePosition;
        this.startOnPrepared = startOnPrepared;
        this.hasSdHd = hasSdHd;
        // TextUtils.isEmpty is true for both null and "", so either becomes ""; for example,
        // passing null stores "" and getFileResolution later returns "" rather than null.
        if(TextUtils.isEmpty(fileResolution)){
            this.fileResolution = "";
        }else{
            this.fileResolution = fileResolution;
        }
    }

    /**
     * Same as the 13-argument form minus bid and the two server times, which stay 0.
     */
    public PlayerMediaInfo(String streamId, int protocol, int liveTypeId, float startPos, ArrayList<PlayOption> options, int strategyType, long[] accuratePausePosition, boolean startOnPrepared, int hasSdHd, String fileResolution) {
        this.streamId = streamId;
        this.protocol = protocol;
        this.liveTypeId = liveTypeId;
        this.startPos = startPos;
        this.options = options;
        this.strategyType = strategyType;
        this.accuratePausePosition = accuratePausePosition;
        this.startOnPrepared = startOnPrepared;
        this.hasSdHd = hasSdHd;
        if(TextUtils.isEmpty(fileResolution)){
            this.fileResolution = "";
        }else{
            this.fileResolution = fileResolution;
        }
    }

    /**
     * Shortest live form: liveTypeId, startPos, accuratePausePosition and hasSdHd keep their
     * defaults (0, 0f, null, 0), startOnPrepared stays false and fileResolution stays "".
     */
    public PlayerMediaInfo(String streamId, int protocol, int bid, long startServerTime, long currServerTime, ArrayList<PlayOption> options, int strategyType) {
        this.streamId = streamId;
        this.protocol = protocol;
        this.bid = bid;
        this.startServerTime = startServerTime;
        this.currServerTime = currServerTime;
        this.options = options;
        this.strategyType = strategyType;
    }

    public String getStreamId() {
        return streamId;
    }

    public void setStreamId(String streamId) {
        this.streamId = streamId;
    }

    public int getProtocol() {
        return protocol;
    }

    public void setProtocol(int protocol) {
        this.protocol = protocol;
    }


    public int getLiveTypeId() {
        return liveTypeId;
    }

    public void setLiveTypeId(int liveTypeId) {
        this.liveTypeId = liveTypeId;
    }


    public float getStartPos() {
        return startPos;
    }

    public void setStartPos(float startPos) {
        this.startPos = startPos;
    }


    /**
     * Returns the stored list itself, so adding or removing options through it changes this
     * object.
     */
    public ArrayList<PlayOption> getOptions() {
        return options;
    }

    public void setOptions(ArrayList<PlayOption> options) {
        this.options = options;
    }

    public int getStrategyType() {
        return strategyType;
    }

    public void setStrategyType(int strategyType) {
        this.strategyType = strategyType;
    }

    public long[] getAccuratePausePosition() {
        return accuratePausePosition;
    }

    public void setAccuratePausePosition(long[] accuratePausePosition) {
        this.accuratePausePosition = accuratePausePosition;
    }

    public boolean isStartOnPrepared() {
        return startOnPrepared;
    }

    public void setStartOnPrepared(boolean startOnPrepared) {
        this.startOnPrepared = startOnPrepared;
    }

    public int getHasSdHd() {
        return hasSdHd;
    }

    public void setHasSdHd(int hasSdHd) {
        this.hasSdHd = hasSdHd;
    }

    public String getFileResolution() {
        return fileResolution;
    }

    /**
     * Applies the same null-or-empty-to-"" rule as the constructors, so the field stays non-null
     * after any call.
     */
    public void setFileResolution(String fileResolution) {
        if(TextUtils.isEmpty(fileResolution)){
            this.fileResolution = "";
        }else{
            this.fileResolution = fileResolution;
        }
    }

    public int getBid() {
        return bid;
    }

    public void setBid(int bid) {
        this.bid = bid;
    }

    public long getStartServerTime() {
        return startServerTime;
    }

    public void setStartServerTime(long startServerTime) {
        this.startServerTime = startServerTime;
    }

    public long getCurrServerTime() {
        return currServerTime;
    }

    public void setCurrServerTime(long currServerTime) {
        this.currServerTime = currServerTime;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public HashMap<String, String> getHeads() {
        return heads;
    }

    public void setHeads(HashMap<String, String> heads) {
        this.heads = heads;
    }

    public String getPlanId() {
        return planId;
    }

    public void setPlanId(String planId) {
        this.planId = planId;
    }

    public int getPattern() {
        return pattern;
    }

    public void setPattern(int pattern) {
        this.pattern = pattern;
    }

    public int getClassMode() {
        return classMode;
    }

    public void setClassMode(int classMode) {
        this.classMode = classMode;
    }

    public int getStuMode() {
        return stuMode;
    }

    public void setStuMode(int stuMode) {
        this.stuMode = stuMode;
    }
}
